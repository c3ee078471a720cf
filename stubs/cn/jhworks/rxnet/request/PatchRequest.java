package cn.jhworks.rxnet.request;

/**
 * Working replacement of RxNet's PatchRequest, written for this app.
 */
public class PatchRequest extends BodyRequest<PatchRequest> {

    public PatchRequest(String url) {
        super("PATCH", url);
    }
}
