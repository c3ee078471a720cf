package cn.jhworks.rxnet.request;

import okhttp3.RequestBody;

/**
 * Working replacement of RxNet's GetRequest, written for this app: a GET whose params go in the
 * query string.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super("GET", url);
    }

    @Override
    protected RequestBody createBody() {
        return null;
    }
}
