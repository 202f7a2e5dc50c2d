/*
 * Shows Members in a RecyclerView, one row each with the member name plus call and mail icons. The
 * call icon shows only when a phone number is present, the mail icon only when an email is
 * present. Tapping the contact area opens a dialog from showInfoDialog, whose entries start the
 * dialer or a mail app; tapping the row opens MembersEventsActivity. The constructor keeps the
 * caller's list, and the Context must be an Activity, because both the dialog and the activity
 * switch cast it to one.
 */
package dk.brimerel.ui.home.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.brimerel.R;
import dk.brimerel.ui.getResponse.Members;
import dk.brimerel.ui.home.MembersEventsActivity;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;

import java.util.ArrayList;

import shiva.joshi.common.helpers.ChangeActivityHelper;

public class MembersListingAdapter extends RecyclerView.Adapter<MembersListingAdapter.ViewHolder> {

    private static final String TAG = MembersListingAdapter.class.getSimpleName();
    UserSession mUserSession;
    ArrayList<Members> mMembers = new ArrayList<>();
    private Context mContext;


    public MembersListingAdapter(Context context, ArrayList<Members> membersList) {
        this.mContext = context;
        // The field holds the caller's list itself, so later edits to that list appear once the
        // adapter is notified.
        this.mMembers = membersList;
        mUserSession = new UserSessionImpl();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_participants_voluentear, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtV_name.setText(mMembers.get(position).getMemberName());

        // Only null hides an icon; an empty string still shows it.
        if (mMembers.get(position).getMobilePhone() == null) {
            holder.txtV_callBtn.setVisibility(View.GONE);
        } else {
            holder.txtV_callBtn.setVisibility(View.VISIBLE);
        }
        if (mMembers.get(position).getEmail() == null) {
            holder.txtV_mailBtn.setVisibility(View.GONE);
        } else {
            holder.txtV_mailBtn.setVisibility(View.VISIBLE);
        }

        // The listener looks the member up again at tap time by the bound position and passes both
        // phone and email to showInfoDialog, which hides whichever of the two is null.
        holder.layoutContactInfo.setOnClickListener(v -> showInfoDialog(mMembers.get(position).getMobilePhone(),mMembers.get(position).getEmail()));

        // A row tap starts MembersEventsActivity; calls go through the contact dialog. The member
        // number goes in under "evId".
        holder.txtV_layout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("evId", mMembers.get(position).getMemberNumber());

            ChangeActivityHelper.changeActivity((Activity) mContext, MembersEventsActivity.class, false, bundle);
        });
    }

    // Every row gets its own view type.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mMembers.size();
    }

    /**
     * ButterKnife.bind fills these fields through MembersListingAdapter$ViewHolder_ViewBinding,
     * which writes them directly from the same package, so they stay package-private.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtV_name)
        TextView txtV_name;
        @BindView(R.id.txtV_layout)
        LinearLayout txtV_layout;
        @BindView(R.id.layoutContactInfo)
        LinearLayout layoutContactInfo;
        @BindView(R.id.txtV_callBtn)
        ImageView txtV_callBtn;
        @BindView(R.id.txtV_mailBtn)
        ImageView txtV_mailBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds the contact dialog from dialog_contact_info; a null mobile or email hides its row,
     * otherwise the value is shown and becomes tappable. Because the dialog is not cancelable,
     * back presses and outside taps leave it open; the only ways out are tapping a value or
     * closeBtn, and each of these dismisses it.
     */
    private void showInfoDialog(String mobile, String email){
        AlertDialog.Builder dialogBuilder;
        AlertDialog alertDialog;
        dialogBuilder = new AlertDialog.Builder((Activity)mContext);
        LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_contact_info, null);
        dialogBuilder.setView(dialogView);

        LinearLayout llMobile = dialogView.findViewById(R.id.llMobile);
        LinearLayout llEmail = dialogView.findViewById(R.id.llEmail);

        TextView txtMobile = dialogView.findViewById(R.id.txtMobile);
        TextView txtEmail = dialogView.findViewById(R.id.txtEmail);
        Button closeBtn = dialogView.findViewById(R.id.closeBtn);


        if (mobile == null) {
            llMobile.setVisibility(View.GONE);
        } else {
            llMobile.setVisibility(View.VISIBLE);
            txtMobile.setText(mobile);
        }
        if (email == null) {
            llEmail.setVisibility(View.GONE);
        } else {
            llEmail.setVisibility(View.VISIBLE);
            txtEmail.setText(email);
        }

        alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        // The listeners are attached after show() and capture alertDialog, so each tap can start
        // its intent and then close the dialog.
        txtMobile.setOnClickListener(vout -> {
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does not
            // place the call.
            Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
            mContext.startActivity(i);
            alertDialog.dismiss();
        });

        txtEmail.setOnClickListener(vout -> {
            // ACTION_SENDTO with a bare mailto: URI narrows the choice to email apps; the address
            // travels separately in EXTRA_EMAIL as a one-element array.
            Intent i = new Intent(Intent.ACTION_SENDTO);
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            i.setData(Uri.parse("mailto:"));
            mContext.startActivity(i);

            alertDialog.dismiss();
        });


        closeBtn.setOnClickListener(view -> alertDialog.dismiss());

    }


}
