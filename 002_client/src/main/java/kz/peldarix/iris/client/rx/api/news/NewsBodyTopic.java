/*
 * Puts a news-body request into the body slot of the news request envelope with the supplied
 * serial number and serializes it; body replies come back to this topic through NewsApi.
 */
package kz.peldarix.iris.client.rx.api.news;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiNews;

public class NewsBodyTopic extends Topic<IrisApiNews.NewsBodyRequest, IrisApiNews.NewsBodyReply> {

    public NewsBodyTopic(Api baseApi) {
        super(baseApi);
    }

    @Override
    protected byte[] buildMessage(IrisApiNews.NewsBodyRequest request, long serialNum) {
        return IrisApi.NewsApiRequest.newBuilder()
                .setBodyRequest(request)
                .setSerialNum(serialNum).build().toByteArray();
    }
}
