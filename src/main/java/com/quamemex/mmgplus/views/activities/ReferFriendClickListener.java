package com.quamemex.mmgplus.views.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Mode 0 goes back and 1 copies the referral link. Mode 2 opens the terms page and any other mode
 * the FAQs page. Both pages open in PrivacyPolicyActivity.
 */
public final class ReferFriendClickListener implements View.OnClickListener {
    public final int mode;
    public final ReferFriend referFriend;

    public ReferFriendClickListener(ReferFriend referFriend, int mode) {
        this.mode = mode;
        this.referFriend = referFriend;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                referFriend.onBackPressed();
                break;
            case 1:
                ((ClipboardManager) referFriend.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Copied", referFriend.referLinkText.getText()));
                Toast.makeText(referFriend, "Link Copied", Toast.LENGTH_SHORT).show();
                break;
            case 2: {
                Intent intent = new Intent(referFriend, PrivacyPolicyActivity.class);
                // The "activityType" extra carries the page URL, not a type.
                intent.putExtra("activityType", "https://mobilewallet.example/refer-a-friend-tc/");
                referFriend.startActivity(intent);
                break;
            }
            default: {
                Intent intent = new Intent(referFriend, PrivacyPolicyActivity.class);
                intent.putExtra("activityType", "https://mobilewallet.example/refer-a-friend-faqs/");
                referFriend.startActivity(intent);
                break;
            }
        }
    }
}
