/*
 * Receives notification clicks routed through the Xiaomi channel by UmengNotifyClickActivity and
 * forwards each message to NotificationBroadcast.gotoActivity for navigation.
 */
package com.common.module.ui.base.push;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.common.module.R;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 小米通道的页面注册
 */
public class MipushTestActivity extends UmengNotifyClickActivity {

    private TextView mipushTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mipush);
        mipushTextView = (TextView) findViewById(R.id.mipushTextView);
        mipushTextView.setTextColor(Color.BLACK);
        mipushTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
            });

    }

    @Override
    public void onMessage(Intent intent) {
        // The base class is called first, and the message body is then read from the "body" extra.
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Log.i("onMessage=",String.valueOf(body));
            // An empty body leaves this activity open and skips navigation.
            if (!TextUtils.isEmpty(body)) {
                try {
                    // A body that is not valid JSON is caught, and the activity still finishes.
                    UMessage msg = new UMessage(new JSONObject(body));
                    NotificationBroadcast.gotoActivity(this,msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
    }

}
