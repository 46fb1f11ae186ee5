/*
 * Prepares news-user additions by placing the request and its serial number in the news request
 * envelope and serializing it; NewsApi hands replies of the matching kind back here.
 */
package kz.peldarix.iris.client.rx.api.news;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiNews;

public class NewsUsersAddTopic extends Topic<IrisApiNews.NewsUsersAddRequest, IrisApiNews.NewsUsersAddReply>{

    public NewsUsersAddTopic(Api baseApi) {
        super(baseApi);
    }

    @Override
    protected byte[] buildMessage(IrisApiNews.NewsUsersAddRequest request, long serialNum) {
        return IrisApi.NewsApiRequest.newBuilder()
                .setNewsusersAddRequest(request)
                .setSerialNum(serialNum).build().toByteArray();
    }
}
