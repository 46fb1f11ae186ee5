/*
 * Prepares news-user deletions the same way: the request and its serial number go into the news
 * request envelope, which is encoded to bytes; NewsApi routes deletion replies back to this topic.
 */
package kz.peldarix.iris.client.rx.api.news;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiNews;

public class NewsUsersDeleteTopic extends Topic<IrisApiNews.NewsUsersDeleteRequest, IrisApiNews.NewsUsersDeleteReply>{
    public NewsUsersDeleteTopic(Api baseApi) {
        super(baseApi);
    }

    @Override
    protected byte[] buildMessage(IrisApiNews.NewsUsersDeleteRequest request, long serialNum) {
        return IrisApi.NewsApiRequest.newBuilder()
                .setNewsusersDeleteRequest(request)
                .setSerialNum(serialNum).build().toByteArray();
    }
}
