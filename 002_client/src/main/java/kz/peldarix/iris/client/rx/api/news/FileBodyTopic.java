/*
 * Wraps a file-body request and its serial number in the news request envelope and returns the
 * encoded bytes; NewsApi passes file-body replies back to this topic with their serial number.
 */
package kz.peldarix.iris.client.rx.api.news;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiNews;

public class FileBodyTopic extends Topic<IrisApiNews.FileBodyRequest, IrisApiNews.FileBodyReply>{

    public FileBodyTopic(Api baseApi) {
        super(baseApi);
    }

    @Override
    protected byte[] buildMessage(IrisApiNews.FileBodyRequest request, long serialNum) {
        return IrisApi.NewsApiRequest.newBuilder()
                .setFileBodyRequest(request)
                .setSerialNum(serialNum).build().toByteArray();
    }
}
