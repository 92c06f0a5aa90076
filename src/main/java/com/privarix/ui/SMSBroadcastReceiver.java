package com.privarix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadcastReceiver extends BroadcastReceiver {

    /**
     * 接收短信的号码
     */
    public static final String SMS_PHONE_NUMBER = "106900000";
    /**
     * 接收短信的内容关键字
     */
    public static final String SMS_CONTENT = "无尽宝";

    private static final String TAG = "SMSBroadcastReceiver";

    public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    private OnReceiveSMSListener mOnReceiveSMSListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(SMS_RECEIVED_ACTION)) {
            Bundle bundle = intent.getExtras();
            // pdusB 短信内容的字节数组
            Object[] pdusB = (Object[]) bundle.get("pdus");
            for (Object aPdusB : pdusB) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) aPdusB);
                Log.d(TAG, smsMessage.getDisplayOriginatingAddress() + "");
                //短信内容
                String smsBody = smsMessage.getDisplayMessageBody();
                if (smsBody.contains(SMS_CONTENT)) {
                    if (mOnReceiveSMSListener != null) {
                        Pattern compile = Pattern.compile("\\d+");
                        Matcher matcher = compile.matcher(smsBody);
                        if (matcher.find()) {
                            mOnReceiveSMSListener.onReceived(matcher.group());
                        }
                        abortBroadcast();
                    }
                }
            }
        }
    }

    public void setOnReceiveSMSListener(OnReceiveSMSListener listener) {
        mOnReceiveSMSListener = listener;
    }

    public interface OnReceiveSMSListener {
        void onReceived(String message);
    }
}
