/*
 * Builds the news request envelope around a references request and its serial number and returns
 * its bytes; reference replies reach this topic through NewsApi.
 */
package kz.peldarix.iris.client.rx.api.news;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiNews;

public class NewsRefsTopic extends Topic<IrisApiNews.NewsRefsRequest, IrisApiNews.NewsRefsReply>{

    public NewsRefsTopic(Api baseApi) {
        super(baseApi);
    }

    @Override
    protected byte[] buildMessage(IrisApiNews.NewsRefsRequest request, long serialNum) {
        return IrisApi.NewsApiRequest.newBuilder()
                .setRefsRequest(request)
                .setSerialNum(serialNum).build().toByteArray();
    }
}
