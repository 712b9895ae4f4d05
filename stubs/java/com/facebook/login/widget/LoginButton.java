/*
 * Stand-in for the Facebook SDK's LoginButton, the entry to Facebook sign-in, which can't be had here.
 * A click shows the stand-in's own small sign-in dialog (name, e-mail, gender); OK ends in the registered
 * callback's onSuccess with a token for that account, Cancel or Back in onCancel, posted to the main looper.
 */
package com.facebook.login.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        super(context);
        setText("Log in with Facebook");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSignInDialog();
            }
        });
    }

    /** The stand-in's accounts share every profile field asked for, so permissions change nothing. */
    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    private void showSignInDialog() {
        Context context = getContext();
        final EditText name = new EditText(context);
        name.setHint("Name");
        final EditText email = new EditText(context);
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        final RadioGroup gender = new RadioGroup(context);
        gender.setOrientation(LinearLayout.HORIZONTAL);
        final RadioButton male = new RadioButton(context);
        male.setText("Male");
        final RadioButton female = new RadioButton(context);
        female.setText("Female");
        gender.addView(male);
        gender.addView(female);
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(name);
        form.addView(email);
        form.addView(gender);

        new AlertDialog.Builder(context)
                .setTitle("Sign in to Facebook")
                .setView(form)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String sex = male.isChecked() ? "male" : female.isChecked() ? "female" : "";
                        AccessToken token = new AccessToken(String.valueOf(name.getText()).trim(),
                                String.valueOf(email.getText()).trim(), sex);
                        finish(new LoginResult(token));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish(null);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish(null);
                    }
                })
                .show();
    }

    /** Tells the registered callback: success with {@code result}, or cancel when it is null. */
    private void finish(final LoginResult result) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
