/*
 * Shows one message's title, formatted creation time and text, fetched by the id passed under the
 * "DATA" bundle key. initView asks the presenter for that message. The callback
 * queryMessageInfoByIdView then asks the presenter to mark it read and fills the three text views.
 * When the message carries a link with one of the recognised forms, a clickable "(查看详情)" suffix is
 * appended that opens the matching screen. The list, clean-all and delete callbacks are left
 * empty, because this screen issues only the by-id query and the read call.
 */
package com.common.module.ui.mine.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.common.module.bean.Message;
import com.common.module.bean.MessageBean;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.mine.contact.MessageContact;
import com.common.module.ui.mine.presenter.MessagePresenter;
import com.common.module.utils.DateUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;

public class MessageDetailActivity extends LoadingActivity implements MessageContact.View {


    private String messageId;
    private MessagePresenter messagePresenter;

    private TextView tv_message_title;
    private TextView tv_message_time;
    private TextView tv_message;

    @Override
    protected void initBundleData(Bundle mBundle) {
        super.initBundleData(mBundle);
        if (mBundle != null) {
            // With no bundle, or no "DATA" entry, messageId stays unset, and initView then skips
            // the query entirely.
            messageId = mBundle.getString("DATA");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        messagePresenter = new MessagePresenter(this);

        setCenterTitle(R.string.mine_message_notice_title);
        setBackArrowVisable(View.VISIBLE);

        tv_message_title = (TextView) getView(R.id.tv_message_title);
        tv_message_time = (TextView) getView(R.id.tv_message_time);
        tv_message = (TextView) getView(R.id.tv_message);

        // Without an id no request is made, so the three text views keep whatever the layout gives
        // them.
        if(!TextUtils.isEmpty(messageId)) {
            messagePresenter.queryMessageInfoById(messageId);
        }
    }

    @Override
    public void queryMessageInfoByIdView(Message message) {
        if(message != null){
            // The read call goes out only after the message has loaded, so a null result leaves
            // the message unread; the matching readMessageView callback does nothing with the
            // reply.
            messagePresenter.readMessage(messageId);

            tv_message_title.setText(message.getTitle());
            // The creation time is passed straight to DateUtils for formatting; no time-zone or
            // null handling happens here.
            tv_message_time.setText(DateUtils.formatDateByYYMMDDHHmmss(message.getCreatedAt()));
            setTextContent(message);
        }
    }


    /**
     * Picks between plain text and text with a trailing link. A missing url, or one that matches
     * none of the recognised forms, falls back to the bare message text.
     */
    private void setTextContent(Message message){
        if(TextUtils.isEmpty(message.getUrl())){
            tv_message.setText(message.getText());
        }else{
            // Declared final because the anonymous ClickableSpan below reads it when the user
            // taps.
            final String url = message.getUrl();
            // 仅识别的链接才显示"查看详情"
            boolean isweb = false;
            // Five custom-scheme paths are matched by substring and any address starting with
            // "http" by prefix. onClick below repeats the same tests to pick the target screen, so
            // the two chains must be kept in step.
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("zgapp://alarm/detail")) {
                    isweb = true;
                }else if (url.contains("zgapp://fault/detail")) {
                    isweb = true;
                } else if (url.contains("zgapp://device-warning/detail")) {
                    isweb = true;
                } else if (url.contains("zgapp://worklist/detail")) {
                    isweb = true;
                } else if (url.contains("zgapp://worklist/optlogs")) {
                    isweb = true;
                } else if (url.startsWith("http")) {
                    isweb = true;
                }
            }

            if(!isweb) {
                tv_message.setText(message.getText());
            }else{
                String content = message.getText();

                // index marks where the suffix starts. It stays 0 for empty text, so the span then
                // covers only the suffix.
                int index = 0;
                SpannableStringBuilder spannable = new SpannableStringBuilder();

                if(!TextUtils.isEmpty(content)){
                    spannable.append(content);
                    index = content.length();
                }
                spannable.append("(查看详情)");

                // The span runs from index to index + 6, the length of "(查看详情)". For example, 10
                // characters of text give a clickable range of 10 to 16.
                spannable.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View view) {
                        if(TextUtils.isEmpty(url)){
                            return;
                        }

                        Bundle mBundle = new Bundle();
                        if (!TextUtils.isEmpty(url)) {
                            if (url.contains("zgapp://alarm/detail")) {
                                // The target id comes from the url's "id" query parameter. Both
                                // alarm and fault links open the same detail screen and are told
                                // apart only by the DATA2 value: 102 for alarm, 101 for fault.
                                mBundle.putString("DATA", Uri.parse(url).getQueryParameter("id"));
                                mBundle.putInt("DATA2", 102);
                                UiSkipUtil.gotoFaultAlarmDetail(mContext, mBundle);
                            }else if (url.contains("zgapp://fault/detail")) {
                                mBundle.putString("DATA", Uri.parse(url).getQueryParameter("id"));
                                mBundle.putInt("DATA2", 101);
                                UiSkipUtil.gotoFaultAlarmDetail(mContext, mBundle);
                            } else if (url.contains("zgapp://device-warning/detail")) {
                                mBundle.putString("DATA", Uri.parse(url).getQueryParameter("id"));
                                UiSkipUtil.gotoDevicesDetail(mContext, mBundle);
                            } else if (url.contains("zgapp://worklist/detail")) {
                                mBundle.putString("DATA", Uri.parse(url).getQueryParameter("id"));
                                // Both the worklist detail and optlogs forms open the order detail
                                // screen with just the id, so they behave the same here.
                                UiSkipUtil.gotoOrderDetail(mContext, mBundle);
                            } else if (url.contains("zgapp://worklist/optlogs")) {
                                mBundle.putString("DATA", Uri.parse(url).getQueryParameter("id"));
                                UiSkipUtil.gotoOrderDetail(mContext, mBundle);
                            } else if (url.startsWith("http")) {
                                // Web addresses are passed whole, not reduced to an id.
                                mBundle.putString("DATA", url);
                                UiSkipUtil.gotoWeb(mContext, mBundle);
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Recolours the link and removes the underline that the default
                        // ClickableSpan drawing adds.
                        ds.setColor(getResources().getColor(R.color.color_3CC0FF));
                        ds.setUnderlineText(false);
                    }
                }, index, index + 6, 0);

                // Without LinkMovementMethod, taps on the span would not reach onClick.
                tv_message.setMovementMethod(LinkMovementMethod.getInstance());
                tv_message.setText(spannable, TextView.BufferType.SPANNABLE);
            }
        }
    }

    public void queryMessageListView(MessageBean messageBean) {

    }

    public void queryMessageCleanAllView(String message) {

    }

    public void deleteMessageByIdView(int position, String message) {

    }


    @Override
    public void errorView(String message, int errorCode, String requestApi) {
        // Failures only toast a non-empty message; the screen's content is left as it was.
        if(!TextUtils.isEmpty(message)){
            ToastUtils.show(this,message);
        }
    }

    @Override
    public void readMessageView(String message) {

    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

}
