/*
 * Activity that asks for a promotion code. Use saves the trimmed code and sets the open-home flag
 * in AppSharedPreferences, then closes; HomeActivity.onResume sees both and switches to its home
 * page. Cancel or back just closes without saving.
 */
package com.zenvevan.taxi.client;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenvevan.taxi.client.databinding.ViewInputPromotionCodeBinding;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;

public class InputPromotionCodeDialog extends AppCompatActivity implements View.OnClickListener {
    private ViewInputPromotionCodeBinding binding = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.view_input_promotion_code);
        init();
    }

    private void init() {
        binding.inputpromotioncodceBtnUse.setOnClickListener(InputPromotionCodeDialog.this);
        binding.inputpromotioncodceBtnCancel.setOnClickListener(InputPromotionCodeDialog.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inputpromotioncodce_btn_cancel:
                finish();
                break;
            case R.id.inputpromotioncodce_btn_use:
                // Trimmed, so input made only of spaces counts as empty.
                String code = String.valueOf(binding.activityInputpromotioncodceEdit.getText()).trim();
                // Empty input keeps the screen open, clears the field and marks the hint in red
                // with an asterisk.
                if (code.equalsIgnoreCase("") && code.length() == 0) {
                    binding.activityInputpromotioncodceEdit.setText("");
                    binding.activityInputpromotioncodceEdit.setHint(getString(R.string.hint_input_promotion_code) + "*");
                    binding.activityInputpromotioncodceEdit.setHintTextColor(Color.RED);
                } else {
                    // Both values are needed: HomeActivity.onResume opens home only when the code
                    // is non-empty and the open-home flag is set.
                    AppSharedPreferences.getInstance(InputPromotionCodeDialog.this).setPromotionCode(code);
                    AppSharedPreferences.getInstance(InputPromotionCodeDialog.this).setOpenHomeFragment(true);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
