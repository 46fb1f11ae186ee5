package kz.peldarix.iris.client.rx;

import java.io.Closeable;
import java.io.IOException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.curdeals.CurDealsCountTopic;
import kz.peldarix.iris.client.rx.api.curdeals.CurDealsExportTopic;
import kz.peldarix.iris.client.rx.api.curdeals.CurDealsTopic;
import kz.peldarix.iris.client.rx.api.curgraph.CurGraphTopic;
import kz.peldarix.iris.client.rx.api.curorderbook.CurOrderbookTopic;
import kz.peldarix.iris.client.rx.api.curorderbook.CurOrderbookUpdateTopic;
import kz.peldarix.iris.client.rx.api.curorders.CurOrdersCountTopic;
import kz.peldarix.iris.client.rx.api.curorders.CurOrdersExportTopic;
import kz.peldarix.iris.client.rx.api.curorders.CurOrdersTopic;
import kz.peldarix.iris.client.rx.api.curtotals.CurQuotationsTopic;
import kz.peldarix.iris.client.rx.api.curtotals.CurTotalsTopic;
import kz.peldarix.iris.client.rx.api.curtotals.CurTotalsUpdateTopic;
import kz.peldarix.iris.client.rx.api.deals.DealsCountTopic;
import kz.peldarix.iris.client.rx.api.deals.DealsExportTopic;
import kz.peldarix.iris.client.rx.api.deals.DealsTopic;
import kz.peldarix.iris.client.rx.api.deals.DealsUpdateTopic;
import kz.peldarix.iris.client.rx.api.graph.GraphTopic;
import kz.peldarix.iris.client.rx.api.graph.HeatmapTopic;
import kz.peldarix.iris.client.rx.api.indicators.IndChangeTopic;
import kz.peldarix.iris.client.rx.api.indicators.IndGraphTopic;
import kz.peldarix.iris.client.rx.api.indicators.IndicatorsCountTopic;
import kz.peldarix.iris.client.rx.api.indicators.IndicatorsExportTopic;
import kz.peldarix.iris.client.rx.api.indicators.IndicatorsTopic;
import kz.peldarix.iris.client.rx.api.info.BoardsTopic;
import kz.peldarix.iris.client.rx.api.info.BrokerMessageTopic;
import kz.peldarix.iris.client.rx.api.info.BrokersListTopic;
import kz.peldarix.iris.client.rx.api.info.ChangePwdTopic;
import kz.peldarix.iris.client.rx.api.info.MainListsTopic;
import kz.peldarix.iris.client.rx.api.info.PoolAnswersTopic;
import kz.peldarix.iris.client.rx.api.info.PoolQuestionsTopic;
import kz.peldarix.iris.client.rx.api.info.PoolsListTopic;
import kz.peldarix.iris.client.rx.api.info.TradesScheduleTopic;
import kz.peldarix.iris.client.rx.api.info.TradesStatusTopic;
import kz.peldarix.iris.client.rx.api.info.UserFeedbackTopic;
import kz.peldarix.iris.client.rx.api.info.UserInfoTopic;
import kz.peldarix.iris.client.rx.api.issuers.IssuersAttrsTopic;
import kz.peldarix.iris.client.rx.api.issuers.IssuersTopic;
import kz.peldarix.iris.client.rx.api.news.FileBodyTopic;
import kz.peldarix.iris.client.rx.api.news.FilesTopic;
import kz.peldarix.iris.client.rx.api.news.NewsBodyTopic;
import kz.peldarix.iris.client.rx.api.news.NewsCountTopic;
import kz.peldarix.iris.client.rx.api.news.NewsRefsTopic;
import kz.peldarix.iris.client.rx.api.news.NewsTopic;
import kz.peldarix.iris.client.rx.api.news.NewsUsersAddTopic;
import kz.peldarix.iris.client.rx.api.news.NewsUsersDeleteTopic;
import kz.peldarix.iris.client.rx.api.openInfo.ResetPwdTopic;
import kz.peldarix.iris.client.rx.api.openInfo.UserRegTopic;
import kz.peldarix.iris.client.rx.api.orderbook.OrderbookTopic;
import kz.peldarix.iris.client.rx.api.orderbook.OrderbookUpdateTopic;
import kz.peldarix.iris.client.rx.api.orders.OrdersCountTopic;
import kz.peldarix.iris.client.rx.api.orders.OrdersExportTopic;
import kz.peldarix.iris.client.rx.api.orders.OrdersTopic;
import kz.peldarix.iris.client.rx.api.repo.RepoCountTopic;
import kz.peldarix.iris.client.rx.api.repo.RepoExportTopic;
import kz.peldarix.iris.client.rx.api.repo.RepoTopic;
import kz.peldarix.iris.client.rx.api.repoorders.RepoOrdersCountTopic;
import kz.peldarix.iris.client.rx.api.repoorders.RepoOrdersExportTopic;
import kz.peldarix.iris.client.rx.api.repoorders.RepoOrdersTopic;
import kz.peldarix.iris.client.rx.api.secs.InstrAttrsTopic;
import kz.peldarix.iris.client.rx.api.secs.InstrumentTopic;
import kz.peldarix.iris.client.rx.api.totals.QuotationsTopic;
import kz.peldarix.iris.client.rx.api.totals.RisersFallersTopic;
import kz.peldarix.iris.client.rx.api.totals.TotalsTopic;
import kz.peldarix.iris.client.rx.api.watchlist.WatchlistAddTopic;
import kz.peldarix.iris.client.rx.api.watchlist.WatchlistDelTopic;
import kz.peldarix.iris.client.rx.api.watchlist.WatchlistSearchTopic;
import kz.peldarix.iris.client.rx.api.watchlist.WatchlistTopic;
import kz.peldarix.iris.client.rx.api.watchlist.WatchlistUpdateTopic;

/**
 * Главный класс RX-клиента IRIS-API.<br>
 *
 * Он предоставляет функционал доступа к основным топикам API.<br>
 *
 * Для получения доступа к топикам используются соответствующие методы,
 * например: {@link #getCurDealsTopic()}.
 */
public class IrisRxClient implements Closeable {
    /**
     * Single owner of all API groups; every topic getter below reads through it on each call, and
     * this class keeps no topic state of its own.
     */
    private Connector connector;

    /**
     * Конструктор.
     *
     * @param connector
     *            - коннектор к серверу
     */
    public IrisRxClient(Connector connector) {
        // Not checked for null here; a null connector surfaces as a NullPointerException on the
        // first connect, getter or close call.
        this.connector = connector;
    }

    /**
     * Устанавливает соединение через коннектор.
     *
     * @return true - если соединение удалось установить успешно
     */
    public boolean connect() {
        // The result is returned without any retry; a false value leaves the client in whatever
        // state the connector reports.
        return connector.connect();
    }

    /**
     * Возвращает {@link MainListsTopic}, который может использоваться для
     * поиска в справочниках.
     *
     * @return {@link MainListsTopic}
     */
    public MainListsTopic getMainListsTopic() {
        // Lookup in reference lists goes through the info API group, shared with the poll,
        // password, board and user getters.
        return connector.getInfoApi().getMainListsTopic();
    }

    /**
     * Возвращает {@link PoolsListTopic}, который может использоваться для
     * получения списка опросов.
     *
     * @return {@link PoolsListTopic}
     */
    public PoolsListTopic getPoolsListTopic() {
        return connector.getInfoApi().getPoolsListTopic();
    }

    /**
     * Возвращает {@link PoolQuestionsTopic}, который может использоваться для
     * получения информации о вопросах.
     *
     * @return {@link PoolQuestionsTopic}
     */
    public PoolQuestionsTopic getPoolQuestionsTopic() {
        return connector.getInfoApi().getPoolQuestionsTopic();
    }

    /**
     * Возвращает {@link PoolAnswersTopic}, который может использоваться для
     * работы с ответами на опросы.
     *
     * @return {@link PoolAnswersTopic}
     */
    public PoolAnswersTopic getPoolAnswersTopic() {
        return connector.getInfoApi().getPoolAnswersTopic();
    }

    /**
     * Возвращает {@link ChangePwdTopic} топик, который может использоваться для
     * смены пароля.
     *
     * @return {@link ChangePwdTopic}
     */
    public ChangePwdTopic getChangePwdTopic() {
        // Password change sits in the info group, while registration and reset below use the
        // open-info group; moving one between groups means changing the connector call, not just
        // this method.
        return connector.getInfoApi().getСhangePwdTopic();
    }

    /**
     * Возвращает {@link UserRegTopic} топик, который может использоваться для
     * регистрации пользователей.
     *
     * @return {@link UserRegTopic}
     */
    public UserRegTopic getUserRegTopic() {
        // Taken from the open-info group, separate from getInfoApi(), so it is reachable through
        // its own API object.
        return connector.getOpenInfoApi().getUserRegTopic();
    }

    /**
     * Возвращает {@link ResetPwdTopic} топик, который может использоваться для
     * сброса пароля.
     *
     * @return {@link ResetPwdTopic}
     */
    public ResetPwdTopic getResetPwdTopic() {
        // Same open-info group as registration.
        return connector.getOpenInfoApi().getResetPwdTopic();
    }

    /**
     * Возвращает {@link DealsCountTopic}, который может использоваться для
     * получения общего количества сделок.
     *
     * @return {@link DealsCountTopic}
     */
    public DealsCountTopic getDealsCountTopic() {
        return connector.getDealsApi().getDealsCountTopic();
    }

    /**
     * Возвращает {@link DealsTopic}, который может использоваться для
     * получения списка сделок.
     *
     * @return {@link DealsTopic}
     */
    public DealsTopic getDealsTopic() {
        return connector.getDealsApi().getDealsTopic();
    }

    /**
     * Возвращает {@link DealsExportTopic}, который может использоваться для
     * экспорта сделок.
     *
     * @return {@link DealsExportTopic}
     */
    public DealsExportTopic getDealsExportTopic() {
        return connector.getDealsApi().getDealsExportTopic();
    }

    /**
     * Возвращает {@link DealsUpdateTopic}, который может использоваться для
     * получения обновлений по сделкам.
     *
     * @return {@link DealsUpdateTopic}
     */
    public DealsUpdateTopic getDealsUpdateTopic() {
        // Update streams come from a dedicated update API object, not from getDealsApi(); the same
        // split applies to orderbook, currency totals, currency orderbook and watchlist updates.
        return connector.getDealsUpdateApi().getDealsUpdateTopic();
    }

    /**
     * Возвращает {@link GraphTopic}, который может использоваться для
     * получения данных графика.
     *
     * @return {@link GraphTopic}
     */
    public GraphTopic getGraphTopic() {
        return connector.getGraphApi().getGraphTopic();
    }

    /**
     * Возвращает {@link HeatmapTopic}, который может использоваться для
     * получения данных тепловой карты.
     *
     * @return {@link HeatmapTopic}
     */
    public HeatmapTopic getHeatmapTopic() {
        return connector.getGraphApi().getHeatmapTopic();
    }

    /**
     * Возвращает {@link InstrumentTopic}, который может использоваться для
     * получения информации об инструментах.
     *
     * @return {@link InstrumentTopic}
     */
    public InstrumentTopic getInstrumentTopic() {
        return connector.getSecsApi().getInstrumentTopic();
    }

    /**
     * Возвращает {@link InstrAttrsTopic}, который может использоваться для
     * получения атрибутов инструментов.
     *
     * @return {@link InstrAttrsTopic}
     */
    public InstrAttrsTopic getInstrAttrsTopic() {
        return connector.getSecsApi().getInstrAttrsTopic();
    }

    /**
     * Возвращает {@link CurGraphTopic}, который может использоваться для
     * получения данных графика по валютному рынку.
     *
     * @return {@link CurGraphTopic}
     */
    public CurGraphTopic getCurGraphTopic() {
        return connector.getCurGraphApi().getCurGraphTopic();
    }

    /**
     * Возвращает {@link RepoTopic}, который может использоваться для получения
     * списка РЕПО.
     *
     * @return {@link RepoTopic}
     */
    public RepoTopic getRepoTopic() {
        return connector.getRepoApi().getRepoTopic();
    }

    /**
     * Возвращает {@link RepoCountTopic}, который может использоваться для
     * получения общего количества РЕПО.
     *
     * @return {@link RepoCountTopic}
     */
    public RepoCountTopic getRepoCountTopic() {
        return connector.getRepoApi().getRepoCountTopic();
    }

    /**
     * Возвращает {@link RepoExportTopic}, который может использоваться для
     * экспорта РЕПО.
     *
     * @return {@link RepoExportTopic}
     */
    public RepoExportTopic getRepoExportTopic() {
        return connector.getRepoApi().getRepoExportTopic();
    }

	/**
	 * Возвращает {@link IssuersAttrsTopic}, который может использоваться для получения
	 * атрибутов эмитентов.
	 *
	 * @return {@link IssuersAttrsTopic}
	 */
	public IssuersAttrsTopic getIssuersAttrsTopic() {
		return connector.getIssuersApi().getIssuersAttrsTopic();
	}

	/**
	 * Возвращает {@link IssuersTopic}, который может использоваться для получения
	 * списка эмитентов.
	 *
	 * @return {@link IssuersTopic}
	 */
	public IssuersTopic getIssuersTopic() {
		return connector.getIssuersApi().getIssuersTopic();
	}

	/**
	 * Возвращает {@link IndicatorsTopic}, который может использоваться для получения
	 * списка индикаторов.
	 *
	 * @return {@link IndicatorsTopic}
	 */
	public IndicatorsTopic getIndicatorsTopic() {
		return connector.getIndicatorsApi().getIndicatorsTopic();
	}

	/**
	 * Возвращает {@link IndicatorsCountTopic}, который может использоваться для
	 * получения количества индикаторов.
	 *
	 * @return {@link IndicatorsCountTopic}
	 */
	public IndicatorsCountTopic getIndicatorsCountTopic() {
		// The indicators group exposes generic names (getCountTopic, getGraphTopic,
		// getExportTopic, getChangeTopic); the public names here add the Indicators/Ind prefix.
		return connector.getIndicatorsApi().getCountTopic();
	}

	/**
	 * Возвращает {@link IndGraphTopic}, который может использоваться для получения
	 * данных графика индикаторов.
	 *
	 * @return {@link IndGraphTopic}
	 */
	public IndGraphTopic getIndGraphTopic() {
		return connector.getIndicatorsApi().getGraphTopic();
	}

	/**
	 * Возвращает {@link IndicatorsExportTopic}, который может использоваться для
	 * экспорта индикаторов.
	 *
	 * @return {@link IndicatorsExportTopic}
	 */
	public IndicatorsExportTopic getIndicatorsExportTopic() {
		return connector.getIndicatorsApi().getExportTopic();
	}

	/**
	 * Возвращает {@link IndChangeTopic}, который может использоваться для получения
	 * изменений индикаторов.
	 *
	 * @return {@link IndChangeTopic}
	 */
	public IndChangeTopic getIndChangeTopic() {
		return connector.getIndicatorsApi().getChangeTopic();
	}

	/**
	 * Возвращает {@link CurDealsCountTopic}, который может использоваться для
	 * получения количества валютных сделок.
	 *
	 * @return {@link CurDealsCountTopic}
	 */
	public CurDealsCountTopic getCurDealsCountTopic() {
		// Unlike the other currency-deal getters, the count topic uses the generic getCountTopic
		// name on its group.
		return connector.getCurDealsApi().getCountTopic();
	}

	/**
	 * Возвращает {@link CurDealsTopic}, который может использоваться для получения
	 * списка валютных сделок.
	 *
	 * @return {@link CurDealsTopic}
	 */
	public CurDealsTopic getCurDealsTopic() {
		return connector.getCurDealsApi().getCurDealsTopic();
	}

	/**
	 * Возвращает {@link CurDealsExportTopic}, который может использоваться для
	 * экспорта валютных сделок.
	 *
	 * @return {@link CurDealsExportTopic}
	 */
	public CurDealsExportTopic getCurDealsExportTopic() {
		return connector.getCurDealsApi().getCurDealsExportTopic();
	}

	/**
	 * Возвращает {@link OrdersCountTopic}, который может быть использован для
	 * получения общего количества поручений.
	 *
	 * @return {@link OrdersCountTopic}
	 */
	public OrdersCountTopic getOrdersCountTopic() {
		return connector.getOrdersApi().getOrdersCountTopic();
	}

	/**
	 * Возвращает {@link OrdersTopic}, который может быть использован для
	 * получения списка поручений.
	 *
	 * @return {@link OrdersTopic}
	 */
	public OrdersTopic getOrdersTopic() {
		return connector.getOrdersApi().getOrdersTopic();
	}

	/**
	 * Возвращает {@link OrdersExportTopic}, который может быть использован для
	 * экспорта поручений.
	 *
	 * @return {@link OrdersExportTopic}
	 */
	public OrdersExportTopic getOrdersExportTopic() {
		return connector.getOrdersApi().getOrdersExportTopic();
	}

	/**
	 * Возвращает {@link CurOrdersCountTopic}, который может быть использован для
	 * получения количества валютных поручений.
	 *
	 * @return {@link CurOrdersCountTopic}
	 */
	public CurOrdersCountTopic getCurOrdersCountTopic() {
		return connector.getCurOrdersApi().getCurOrdersCountTopic();
	}

	/**
	 * Возвращает {@link CurOrdersTopic}, который может быть использован для
	 * получения списка валютных поручений.
	 *
	 * @return {@link CurOrdersTopic}
	 */
	public CurOrdersTopic getCurOrdersTopic() {
		return connector.getCurOrdersApi().getCurOrdersTopic();
	}

	/**
	 * Возвращает {@link CurOrdersExportTopic}, который может быть использован для
	 * экспорта валютных поручений.
	 *
	 * @return {@link CurOrdersExportTopic}
	 */
	public CurOrdersExportTopic getCurOrdersExportTopic() {
		return connector.getCurOrdersApi().getCurOrdersExportTopic();
	}

	/**
	 * Возвращает {@link RepoOrdersCountTopic}, который может быть использован для
	 * получения общего количества РЕПО поручений.
	 *
	 * @return {@link RepoOrdersCountTopic}
	 */
	public RepoOrdersCountTopic getRepoOrdersCountTopic() {
		return connector.getRepoOrdersApi().getRepoOrdersCountTopic();
	}

	/**
	 * Возвращает {@link RepoOrdersTopic}, который может быть использован для получения
	 * списка РЕПО поручений.
	 *
	 * @return {@link RepoOrdersTopic}
	 */
	public RepoOrdersTopic getRepoOrdersTopic() {
		return connector.getRepoOrdersApi().getRepoOrdersTopic();
	}

	/**
	 * Возвращает {@link RepoOrdersExportTopic}, который может быть использован для
	 * экспорта РЕПО поручений.
	 *
	 * @return {@link RepoOrdersExportTopic}
	 */
	public RepoOrdersExportTopic getRepoOrdersExportTopic() {
		return connector.getRepoOrdersApi().getRepoOrdersExportTopic();
	}

	/**
	 * Возвращает {@link TotalsTopic}, который может быть использован для
	 * получения итоговых значений.
	 *
	 * @return {@link TotalsTopic}
	 */
	public TotalsTopic getTotalsTopic() {
		return connector.getTotalsApi().getTotalsTopic();
	}

	/**
	 * Возвращает {@link QuotationsTopic}, который может быть использован для
	 * получения котировок.
	 *
	 * @return {@link QuotationsTopic}
	 */
	public QuotationsTopic getQuotationsTopic() {
		return connector.getTotalsApi().getQuotationsTopic();
	}

	/**
	 * Возвращает {@link RisersFallersTopic}, который может быть использован для
	 * получения лидеров роста и падения.
	 *
	 * @return {@link RisersFallersTopic}
	 */
	public RisersFallersTopic getRisersFallersTopic() {
		return connector.getTotalsApi().getRisersFallersTopic();
	}

	/**
	 * Возвращает {@link CurTotalsTopic}, который может быть использован для
	 * получения итоговых значений по валютному рынку.
	 *
	 * @return {@link CurTotalsTopic}
	 */
	public CurTotalsTopic getCurTotalsTopic() {
		return connector.getCurTotalsApi().getCurTotalsTopic();
	}

	/**
	 * Возвращает {@link CurQuotationsTopic}, который может быть использован для
	 * получения котировок по валютному рынку.
	 *
	 * @return {@link CurQuotationsTopic}
	 */
	public CurQuotationsTopic getCurQuotationsTopic() {
		return connector.getCurTotalsApi().getCurQuotationsTopic();
	}

	/**
	 * Возвращает {@link CurTotalsUpdateTopic}, который может быть использован для
	 * получения обновлений итоговых значений по валютному рынку.
	 *
	 * @return {@link CurTotalsUpdateTopic}
	 */
	public CurTotalsUpdateTopic getCurTotalsUpdateTopic() {
		// Currency totals updates come from their own API object, separate from getCurTotalsApi().
		return connector.getCurTotalsUpdateApi().getCurTotalsUpdateTopic();
	}

	/**
	 * Возвращает {@link NewsTopic}, который может быть использован для
	 * поиска новостей.
	 *
	 * @return {@link NewsTopic}
	 */
	public NewsTopic getNewsTopic() {
		// All news, file and user-news topics share the news API group.
		return connector.getNewsApi().getNewsTopic();
	}

	/**
	 * Возвращает {@link NewsCountTopic}, который может быть использован для
	 * получения общего количества новостей.
	 *
	 * @return {@link NewsCountTopic}
	 */
	public NewsCountTopic getNewsCountTopic() {
		return connector.getNewsApi().getNewsCountTopic();
	}

	/**
	 * Возвращает {@link NewsRefsTopic}, который может быть использован для
	 * получения ссылок новостей.
	 *
	 * @return {@link NewsRefsTopic}
	 */
	public NewsRefsTopic getNewsRefsTopic() {
		return connector.getNewsApi().getNewsRefsTopic();
	}

	/**
	 * Возвращает {@link NewsBodyTopic}, который может быть использован для
	 * получения тела новости.
	 *
	 * @return {@link NewsBodyTopic}
	 */
	public NewsBodyTopic getNewsBodyTopic() {
		return connector.getNewsApi().getNewsBodyTopic();
	}

	/**
	 * Возвращает {@link FilesTopic}, который может быть использован для
	 * получения информации о файлах.
	 *
	 * @return {@link FilesTopic}
	 */
	public FilesTopic getFilesTopic() {
		return connector.getNewsApi().getFilesTopic();
	}

	/**
	 * Возвращает {@link FileBodyTopic}, который может быть использован для
	 * получения содержимого файла.
	 *
	 * @return {@link FileBodyTopic}
	 */
	public FileBodyTopic getFileBodyTopic() {
		return connector.getNewsApi().getFileBodyTopic();
	}

	/**
	 * Возвращает {@link BoardsTopic}, который может быть использован для
	 * получения списка торговых площадок.
	 *
	 * @return {@link BoardsTopic}
	 */
	public BoardsTopic getBoardsTopic() {
		return connector.getInfoApi().getBoardsTopic();
	}

	/**
	 * Возвращает {@link UserInfoTopic}, который может быть использован для
	 * получения информации о пользователе.
	 *
	 * @return {@link UserInfoTopic}
	 */
	public UserInfoTopic getUserInfoTopic() {
		return connector.getInfoApi().getUserInfoTopic();
	}

	/**
	 * Возвращает {@link UserFeedbackTopic}, который может быть использован для
	 * работы с обратной связью.
	 *
	 * @return {@link UserFeedbackTopic}
	 */
	public UserFeedbackTopic getUserFeedbackTopic() {
		return connector.getInfoApi().getUserFeedbackTopic();
	}

	/**
	 * Возвращает {@link TradesScheduleTopic}, который может быть использован для
	 * получения информации о расписании торгов.
	 *
	 * @return {@link TradesScheduleTopic}
	 */
	public TradesScheduleTopic getTradesScheduleTopic() {
		return connector.getInfoApi().getTradesScheduleTopic();
	}

	/**
	 * Возвращает {@link TradesStatusTopic}, который может быть использован для
	 * получения информации о статусе торгов.
	 *
	 * @return {@link TradesStatusTopic}
	 */
	public TradesStatusTopic getTradesStatusTopic() {
		return connector.getInfoApi().getTradesStatusTopic();
	}

	/**
	 * Возвращает {@link BrokerMessageTopic}, который может быть использован для
	 * отправки сообщений брокеру.
	 *
	 * @return {@link BrokerMessageTopic}
	 */
	public BrokerMessageTopic getBrokerMessageTopic() {
		return connector.getInfoApi().getBrokerMessageTopic();
	}

	/**
	 * Возвращает {@link BrokersListTopic}, который может быть использован для
	 * получения списка брокеров.
	 *
	 * @return {@link BrokersListTopic}
	 */
	public BrokersListTopic getBrokersListTopic() {
		return connector.getInfoApi().getBrokersListTopic();
	}

	/**
	 * Возвращает {@link NewsUsersAddTopic}, который может быть использован для
	 * добавления пользовательских новостей.
	 *
	 * @return {@link NewsUsersAddTopic}
	 */
	public NewsUsersAddTopic getNewsUsersAddTopic() {
		// User news add and delete live in the news group, not the info group.
		return connector.getNewsApi().getNewsUsersAddTopic();
	}

	/**
	 * Возвращает {@link NewsUsersDeleteTopic}, который может быть использован для
	 * удаления пользовательских новостей.
	 *
	 * @return {@link NewsUsersDeleteTopic}
	 */
	public NewsUsersDeleteTopic getNewsUsersDeleteTopic() {
		return connector.getNewsApi().getNewsUsersDeleteTopic();
	}

	/**
	 * Возвращает {@link OrderbookTopic}, который может быть использован для
	 * получения ордербука по инструменту.
	 *
	 * @return {@link OrderbookTopic}
	 */
	public OrderbookTopic getOrderbookTopic() {
		return connector.getOrderbookApi().getOrderbookTopic();
	}

	/**
	 * Возвращает {@link OrderbookUpdateTopic}, который может быть использован
	 * для получения изменений ордербука.
	 *
	 * @return {@link OrderbookUpdateTopic}
	 */
	public OrderbookUpdateTopic getOrderbookUpdateTopic() {
		// Orderbook snapshots and changes come from two different API objects; switching one does
		// not switch the other.
		return connector.getOrderbookUpdateApi().getOrderbookUpdateTopic();
	}

	/**
	 * Возвращает {@link CurOrderbookTopic}, который может быть использован для
	 * получения валютного ордербука по инструменту.
	 *
	 * @return {@link CurOrderbookTopic}
	 */
	public CurOrderbookTopic getCurOrderbookTopic() {
		return connector.getCurOrderbookApi().getCurOrderbookTopic();
	}

	/**
	 * Возвращает {@link CurOrderbookUpdateTopic}, который может быть
	 * использован для получения изменений валютного ордербука.
	 *
	 * @return {@link CurOrderbookUpdateTopic}
	 */
	public CurOrderbookUpdateTopic getCurOrderbookUpdateTopic() {
		// Currency orderbook changes use their own update API object, mirroring the stock
		// orderbook split.
		return connector.getCurOrderbookUpdateApi()
				.getCurOrderbookUpdateTopic();
	}

    /**
     * Возвращает {@link WatchlistAddTopic}, который может быть использован для
     * добавления инструмента в список избранных.
     *
     * @return {@link WatchlistAddTopic}
     */
	public WatchlistAddTopic getWatchlistAddTopic() {
		// The watchlist group uses short names (getAddTopic, getDelTopic, getSearchTopic,
		// getListTopic) that are mapped to the Watchlist-prefixed public getters.
		return connector.getWatchlistApi().getAddTopic();
	}

    /**
     * Возвращает {@link WatchlistDelTopic}, который может быть использован для
     * удаления инструмента из списка избранных.
     *
     * @return {@link WatchlistDelTopic}
     */
	public WatchlistDelTopic getWatchlistDelTopic() {
		return connector.getWatchlistApi().getDelTopic();
	}

    /**
     * Возвращает {@link WatchlistSearchTopic}, который может быть использован
     * для поиска в списке избранных.
     *
     * @return {@link WatchlistSearchTopic}
     */
	public WatchlistSearchTopic getWatchlistSearchTopic() {
		return connector.getWatchlistApi().getSearchTopic();
	}

    /**
     * Возвращает {@link WatchlistTopic}, который может быть использован для
     * получения списка избранных.
     *
     * @return {@link WatchlistTopic}
     */
	public WatchlistTopic getWatchlistTopic() {
		return connector.getWatchlistApi().getListTopic();
	}

    /**
     * Возвращает {@link WatchlistUpdateTopic}, который может быть использован
     * для получения изменений в списке избранных.
     *
     * @return {@link WatchlistUpdateTopic}
     */
	public WatchlistUpdateTopic getWatchlistUpdateTopic() {
		// Watchlist changes are served by a separate update API object, not by getWatchlistApi().
		return connector.getWatchlistUpdateApi().getWatchlistUpdateTopic();
	}

	/**
	 * Closeable only allows IOException, so anything the connector throws is converted below.
	 */
	@Override
    public void close() throws IOException {
        try {
            // Closing is delegated entirely; this class holds no other resource to release.
            connector.close();
        } catch(Exception exc) {
            // Message and cause are both kept so the connector's original failure stays visible in
            // stack traces. An IOException from the connector is wrapped again rather than
            // rethrown as is.
            throw new IOException(exc.getMessage(), exc);
        }
    }
}
