/*
 * Shows applicants as RecyclerView rows, lets the user tick rows for deletion and hands the ticked
 * ids to ViewApplicantsActivity. Each row's checkbox and the shared id list mDelete are kept in
 * step: taps on the row or the box change both, selectAll and unselectall rewrite mDelete and
 * rebind every row, and binding reads the box state back from mDelete. Tapping a row's image opens
 * it in a zoomable dialog. The adapter casts mContext to ViewApplicantsActivity for email and
 * delete, so it must be built with that activity as its context.
 */
package dk.brimerel.ui.home.adapters;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;

import dk.brimerel.R;
import dk.brimerel.ui.abstracts.RVBaseAdapter;
import dk.brimerel.ui.getResponse.Applicant;
import dk.brimerel.ui.home.ViewApplicantsActivity;

import java.util.ArrayList;
import java.util.Objects;

public class ViewApplicantsAdapter extends RVBaseAdapter<Applicant> {

    /**
     * Also passed to the base adapter; positions in onBindView index into it and its size is the
     * row count.
     */
    ArrayList<Applicant> mViewApplicants;
    String[] mDeleteApplicantList = new String[0];
    /**
     * Ids of the applicants currently ticked for deletion, shared by all rows.
     */
    ArrayList<String> mDelete = new ArrayList<>();
    private Context mContext;

    public ViewApplicantsAdapter(Context context, ArrayList<Applicant> viewApplicants) {
        super(context, viewApplicants);
        this.mViewApplicants = viewApplicants;
        this.mContext = context;
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.onBindHolder(mViewApplicants.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_view_applicants, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mViewApplicants.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvEmail)
        TextView tvEmail;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvDescription)
        TextView tvDescription;
        @BindView(R.id.checkDelete)
        CheckBox checkDelete;
        @BindView(R.id.imgEmail)
        AppCompatImageView imgEmail;
        @BindView(R.id.ll_applicants)
        LinearLayout llApplicants;
        @BindView(R.id.imgProduct)
        ImageView imgProduct;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindHolder(Applicant applicant) {
            if (applicant != null) {
                if(applicant.getName() != null){
                    // Each label is bold markup before the value, turned into styled text by
                    // Html.fromHtml; a null field leaves that view untouched.
                    String name = "<b>Navn:  </b>" + applicant.getName();
                    tvName.setText(Html.fromHtml(name));
                }

                if(applicant.getEmail() != null) {
                    String email = "<b>Email:  </b>" + applicant.getEmail();
                    tvEmail.setText(Html.fromHtml(email));
                }

                if(applicant.getPhonenumber() != null) {
                    String phoneNumber = "<b>Mobil-nr.:  </b>" + applicant.getPhonenumber();
                    tvPhone.setText(Html.fromHtml(phoneNumber));
                }

                if(applicant.getMessage() != null) {
                    String description = "<b>Besked:  </b>" + applicant.getMessage();
                    tvDescription.setText(Html.fromHtml(description));
                }

                // An empty image string skips loading; a load that fails shows R.drawable.image
                // instead.
                if (!applicant.getImage().isEmpty()) {
                    Picasso.get().load(applicant.getImage())
                            .error(R.drawable.image)
                            .into(imgProduct);
                }

                // The selection mDelete is set by the taps, selectAll and unselectall; every bind
                // shows this row's part of it and leaves it as it is.
                checkDelete.setChecked(mDelete.contains(applicant.getId()));

                // Tapping anywhere on the row toggles the box by hand and keeps mDelete in step
                // with it.
                llApplicants.setOnClickListener(v -> {
                    if (checkDelete.isChecked()) {
                        checkDelete.setChecked(false);
                        mDelete.remove(applicant.getId());
                    } else {
                        checkDelete.setChecked(true);

                        mDelete.add(applicant.getId());
                    }
                });

                // By the time this runs the CheckBox has already toggled itself, so isChecked
                // gives the new state to mirror into mDelete.
                checkDelete.setOnClickListener(v -> {
                    if (!checkDelete.isChecked()) {
                        mDelete.remove(applicant.getId());
                    } else {
                        checkDelete.setChecked(true);
                        mDelete.add(applicant.getId());
                    }
                });

                // Passes the applicant's title and address to the activity's sendEmail.
                imgEmail.setOnClickListener(view -> ((ViewApplicantsActivity) mContext).sendEmail(applicant.getTitle(), applicant.getEmail()));

                imgProduct.setOnClickListener(view -> {
                    if (!applicant.getImage().isEmpty()) {
                        showImageDialog(mContext, applicant.getImage());
                    }
                });
            }
        }
    }

    /**
     * Hands the selection list itself to the activity, so it sees exactly the ids ticked at this
     * moment.
     */
    public void deleteApplicants() {
        ((ViewApplicantsActivity) mContext).deleteApplicant(mDelete);
    }

    /**
     * Builds a title-less, cancelable dialog with a transparent window background around a
     * zoomable image; requireNonNull makes a missing window fail at once. The layout
     * dialog_zoom_image must hold imgClose and myZoomageView, and the close icon or a back press
     * dismisses it.
     */
    public void showImageDialog(Context mContext, String image) {
        Dialog alertDialog = new Dialog(mContext);

        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setCancelable(true);
        alertDialog.setContentView(R.layout.dialog_zoom_image);
        ImageView imgClose = alertDialog.findViewById(R.id.imgClose);
        ZoomageView myZoomageView = alertDialog.findViewById(R.id.myZoomageView);

        Picasso.get().load(image)
                .error(R.drawable.image)
                .into(myZoomageView);

        imgClose.setOnClickListener(v -> alertDialog.dismiss());

        alertDialog.show();
    }

    /**
     * Selects every applicant of the list, drawn or not; rebinding every row makes each checkbox
     * show it.
     */
    public void selectAll() {
        mDelete.clear();
        for (Applicant applicant : mViewApplicants) mDelete.add(applicant.getId());
        notifyDataSetChanged();
    }

    /**
     * Empties the selection and rebinds every row so all boxes show unchecked.
     */
    public void unselectall() {
        mDelete.clear();
        notifyDataSetChanged();
    }
}
