/*
 * Serializes a news-count request as the count entry of the news request envelope, stamped with
 * the given serial number; NewsApi routes count replies back here.
 */
package kz.peldarix.iris.client.rx.api.news;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiNews;

public class NewsCountTopic extends Topic<IrisApiNews.NewsCountRequest, IrisApiNews.NewsCountReply> {

    public NewsCountTopic(Api baseApi) {
        super(baseApi);
    }

    @Override
    protected byte[] buildMessage(IrisApiNews.NewsCountRequest request, long serialNum) {
        return IrisApi.NewsApiRequest.newBuilder()
                .setCountRequest(request)
                .setSerialNum(serialNum).build().toByteArray();
    }
}
