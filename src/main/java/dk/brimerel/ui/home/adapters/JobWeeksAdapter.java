/*
 * Shows work weeks as rows with a title and a check box, and keeps the checked state on the work
 * week objects. The constructor checks every week whose title matches a preselected title,
 * ignoring case. A click on either the row or the check box toggles that week; in single selection
 * mode all weeks are cleared first. Each click redraws the whole list, and getCheckedItems
 * collects the checked weeks in list order. The lists are held by reference, so the flags also
 * change the caller's objects.
 */
package dk.brimerel.ui.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.brimerel.R;
import dk.brimerel.ui.getResponse.JobListingData;

import java.util.ArrayList;

public class JobWeeksAdapter extends RecyclerView.Adapter<JobWeeksAdapter.ViewHolder> {
    private static final String TAG = "JobWeeksAdapter";

    private Context mContext;
    private ArrayList<JobListingData.Workweek_> mJobWeeksArrayList = new ArrayList<>();
    private ArrayList<JobListingData.Workweek_> mSelectedJobWeeksArrayList = new ArrayList<>();
    boolean isSingleSelection = false;
    public JobWeeksAdapter(Context context, ArrayList<JobListingData.Workweek_> jobWeeksArrayList,
                           ArrayList<JobListingData.Workweek_> selectedJobWeeksArrayList, boolean isSingleSelection)
    {
        this.mContext= context;
        this.mJobWeeksArrayList= jobWeeksArrayList;
        this.mSelectedJobWeeksArrayList = selectedJobWeeksArrayList;
        this.isSingleSelection = isSingleSelection;
        updateSelections();
    }

    /**
     * Matching uses titles, not ids, so two weeks with the same title, ignoring case, are both
     * checked when either one is preselected. Flags are only ever set to true here.
     */
    private void updateSelections(){
        for(int i=0; i<mJobWeeksArrayList.size();i++)
        {
            for(int j=0; j<mSelectedJobWeeksArrayList.size(); j++)
            {
                try {
                    if (mJobWeeksArrayList.get(i).getTitle().equalsIgnoreCase(mSelectedJobWeeksArrayList.get(j).getTitle())) {
                        mJobWeeksArrayList.get(i).setIsChecked(true);
                    }
                }catch (ClassCastException ignored){}
            }
        }
    }
    @Override
    public JobWeeksAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // The job type row layout is reused, which is why the holder's fields keep the job type
        // view names.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_job_type,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        holder.mTxtJobTypeName.setText(mJobWeeksArrayList.get(position).getTitle());
        holder.mCheckJobType.setTag(position);
        holder.mCheckJobType.setChecked(mJobWeeksArrayList.get(position).isChecked());
    }

    @Override
    public int getItemCount() {
        return mJobWeeksArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtJobTypeName)
        TextView mTxtJobTypeName ;
        @BindView(R.id.checkJobType)
        CheckBox mCheckJobType ;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The row listener and the check box listener have identical bodies, so any change to
            // the toggle has to be made in both.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing before the toggle means that clicking the only checked week
                    // unchecks it and then checks it again. Clicking another week leaves only that
                    // week checked.
                    if(isSingleSelection){
                        clearSelection();
                    }
                    int pos = getLayoutPosition();
                    JobListingData.Workweek_ jobWeek = mJobWeeksArrayList.get(pos);
                    jobWeek.setIsChecked(!jobWeek.isChecked());
                    mJobWeeksArrayList.set(pos, jobWeek);
                    notifyDataSetChanged();
                }
            });

            // The check box flips its own state when clicked. The next bind, triggered by
            // notifyDataSetChanged, then sets it again from the week's flag.
            mCheckJobType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isSingleSelection){
                        clearSelection();
                    }
                    int pos = getLayoutPosition();
                    JobListingData.Workweek_ jobWeek = mJobWeeksArrayList.get(pos);
                    jobWeek.setIsChecked(!jobWeek.isChecked());
                    mJobWeeksArrayList.set(pos, jobWeek);
                    notifyDataSetChanged();
                }
            });
        }
    }
    /**
     * Resets every week's flag to false and stores the same object back at each index.
     */
    private void clearSelection(){
        for(int i = 0; i<mJobWeeksArrayList.size(); i++){
            JobListingData.Workweek_ filterData = mJobWeeksArrayList.get(i);
            filterData.setIsChecked(false);
            mJobWeeksArrayList.set(i,filterData);
        }
    }

    /**
     * Returns a new list on each call, holding the checked weeks in their list order.
     */
    public ArrayList<JobListingData.Workweek_> getCheckedItems() {
        ArrayList<JobListingData.Workweek_> checkedItems = new ArrayList<>();
        for (int i = 0; i < mJobWeeksArrayList.size(); i++) {
            if (mJobWeeksArrayList.get(i).isChecked()) {
                checkedItems.add(mJobWeeksArrayList.get(i));
            }
        }
        return checkedItems;
    }
}
