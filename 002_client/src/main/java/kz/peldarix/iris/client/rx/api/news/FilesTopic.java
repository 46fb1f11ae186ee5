/*
 * Encodes a files request into the news request envelope, tagged with the serial number it is
 * given; NewsApi.processMessage delivers replies of the files kind here.
 */
package kz.peldarix.iris.client.rx.api.news;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiNews;

public class FilesTopic extends Topic<IrisApiNews.FilesRequest, IrisApiNews.FilesReply>{

    public FilesTopic(Api baseApi) {
        super(baseApi);
    }

    @Override
    protected byte[] buildMessage(IrisApiNews.FilesRequest request, long serialNum) {
        return IrisApi.NewsApiRequest.newBuilder()
                .setFilesRequest(request)
                .setSerialNum(serialNum).build().toByteArray();
    }
}
