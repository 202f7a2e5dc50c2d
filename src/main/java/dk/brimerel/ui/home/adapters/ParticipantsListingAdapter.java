/*
 * Lists participants in a RecyclerView, one row each, with the name plus call and mail icons that
 * show only when a mobile number or email exists. Tapping the contact area opens a dialog where
 * the number can be opened in the dialer or the address in a mail app. Tapping the name area opens
 * VolunteersEventsActivity for that participant. The context given to the constructor must be an
 * Activity, since both the dialog and the navigation cast it.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.brimerel.R;
import dk.brimerel.ui.getResponse.UserDetails;
import dk.brimerel.ui.home.VolunteersEventsActivity;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;

import java.util.ArrayList;

import shiva.joshi.common.helpers.ChangeActivityHelper;

public class ParticipantsListingAdapter extends RecyclerView.Adapter<ParticipantsListingAdapter.ViewHolder> {
    private static final String TAG = "ParticipantsListingAdapter";
    private Context mContext;
    /**
     * Replaced by the caller's list in the constructor; getItemCount, every bind and every click
     * read that same list.
     */
    ArrayList<UserDetails> mUserDetails = new ArrayList<>();
    UserSession mUserSession;

    public ParticipantsListingAdapter(Context context, ArrayList<UserDetails> userDetails) {
        mContext = context;
        mUserDetails = userDetails;
        mUserSession = new UserSessionImpl();
    }

    @NonNull
    @Override
    public ParticipantsListingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_participants_voluentear, parent, false);
        return new ParticipantsListingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ParticipantsListingAdapter.ViewHolder holder, int position) {

        holder.txtV_name.setText(mUserDetails.get(position).getName());

        // Null and empty both count as missing. The else branch matters because holders are
        // recycled: an icon hidden for one participant must be shown again when the holder is
        // reused for another.
        if (mUserDetails.get(position).getMobile() == null || mUserDetails.get(position).getMobile().equals(""))
            holder.txtV_callBtn.setVisibility(View.GONE);
        else holder.txtV_callBtn.setVisibility(View.VISIBLE);

        if (mUserDetails.get(position).getEmail() == null || mUserDetails.get(position).getEmail().equals(""))
            holder.txtV_mailBtn.setVisibility(View.GONE);
        else holder.txtV_mailBtn.setVisibility(View.VISIBLE);


        // The click reads the list at the position captured at bind time, taking the entry's
        // mobile and email when tapped; each rebind replaces this listener.
        holder.layoutContactInfo.setOnClickListener(view -> showInfoDialog(mUserDetails.get(position).getMobile(), mUserDetails.get(position).getEmail()));

        holder.txtV_layout.setOnClickListener(view -> {

            Bundle b = new Bundle();
            b.putString("evId", mUserDetails.get(position).getUserId());

            // VolunteersEventsActivity opens with the user's id under "evId"; calls go through the
            // contact dialog.
            ChangeActivityHelper.changeActivity(
                    (Activity) mContext, VolunteersEventsActivity.class, false, b);
        });
    }

    @Override
    public int getItemCount() {
        return mUserDetails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtV_layout)
        LinearLayout txtV_layout;
        @BindView(R.id.txtV_name)
        TextView txtV_name;

        @BindView(R.id.layoutContactInfo)
        LinearLayout layoutContactInfo;

        @BindView(R.id.txtV_callBtn)
        ImageView txtV_callBtn;

        @BindView(R.id.txtV_mailBtn)
        ImageView txtV_mailBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    /**
     * Builds a contact dialog with a row for each non-empty value, using the same null-or-empty
     * test as the row icons. The dialog dismisses itself after the number or address is tapped, or
     * when the close button is pressed.
     */
    private void showInfoDialog(final String mobile, final String email) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder((Activity) mContext);

        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_contact_info, null);
        alertDialogBuilder.setView(dialogView);

        LinearLayout llMobile = dialogView.findViewById(R.id.llMobile);
        LinearLayout llEmail = dialogView.findViewById(R.id.llEmail);

        TextView txtMobile = dialogView.findViewById(R.id.txtMobile);
        TextView txtEmail = dialogView.findViewById(R.id.txtEmail);

        Button btnclose = dialogView.findViewById(R.id.closeBtn);

        if (mobile != null && !mobile.equals("")) {
            llMobile.setVisibility(View.VISIBLE);
            txtMobile.setText(mobile);
        } else
            llMobile.setVisibility(View.GONE);

        if (email != null && !email.equals("")) {
            llEmail.setVisibility(View.VISIBLE);
            txtEmail.setText(email);
        } else llEmail.setVisibility(View.GONE);


        final AlertDialog alertDialog = alertDialogBuilder.create();
        // With cancel disabled, back press and outside taps leave the dialog open, so the close
        // button and the two value taps are the only exits.
        alertDialog.setCancelable(false);
        alertDialog.show();


        txtMobile.setOnClickListener(view -> {
            // ACTION_DIAL only opens the dialer with the number filled in, e.g. mobile 12345678
            // gives the URI tel:12345678; it does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + mobile));
            mContext.startActivity(intent);

            alertDialog.dismiss();
        });

        txtEmail.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The recipient travels as a one-element array in EXTRA_EMAIL while the data stays a
            // bare mailto: URI.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this

            mContext.startActivity(intent);
            alertDialog.dismiss();
        });


        btnclose.setOnClickListener(view -> {
            alertDialog.dismiss();
        });

    }


}
