package com.zenvevan.taxi.client.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * Receives incoming SMS and passes each message's sender and text to the listener set, if any.
 */
public class IncomingSms extends BroadcastReceiver {

    /**
     * The misspelled name is the one its implementers use.
     */
    public interface IncomimgSMSListener {
        void getSMS(String sender, String message);
    }

    private static IncomimgSMSListener listener = null;

    /**
     * One listener at a time; null stops the forwarding.
     */
    public static void setListener(IncomimgSMSListener smsListener) {
        listener = smsListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (listener == null || bundle == null || !"android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
            return;
        }
        Object[] pdus = (Object[]) bundle.get("pdus");
        if (pdus == null) {
            return;
        }
        // A long text arrives split over several PDUs from one sender; they are joined into one
        // message.
        String sender = "";
        StringBuilder message = new StringBuilder();
        for (Object pdu : pdus) {
            SmsMessage sms = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    ? SmsMessage.createFromPdu((byte[]) pdu, bundle.getString("format"))
                    : SmsMessage.createFromPdu((byte[]) pdu);
            sender = sms.getDisplayOriginatingAddress();
            message.append(sms.getDisplayMessageBody());
        }
        listener.getSMS(sender, message.toString());
    }
}
