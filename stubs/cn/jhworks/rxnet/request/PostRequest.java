package cn.jhworks.rxnet.request;

/**
 * Working replacement of RxNet's PostRequest, written for this app.
 */
public class PostRequest extends BodyRequest<PostRequest> {

    public PostRequest(String url) {
        super("POST", url);
    }
}
