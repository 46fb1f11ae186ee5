/*
 * Encodes a news request, with the serial number it receives, into the news request envelope;
 * NewsApi delivers replies of the news kind back to this topic.
 */
package kz.peldarix.iris.client.rx.api.news;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiNews;

public class NewsTopic extends Topic<IrisApiNews.NewsRequest, IrisApiNews.NewsReply> {
    public NewsTopic(Api baseApi) {
        super(baseApi);
    }

    @Override
    protected byte[] buildMessage(IrisApiNews.NewsRequest request, long serialNum) {
        return IrisApi.NewsApiRequest.newBuilder()
                .setNewsRequest(request)
                .setSerialNum(serialNum).build().toByteArray();
    }
}
