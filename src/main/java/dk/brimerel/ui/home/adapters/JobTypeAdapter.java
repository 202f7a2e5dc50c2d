/*
 * Shows job types as rows, each with a title and a check box, and keeps the checked state on the
 * job type objects themselves. The constructor checks every item whose id matches, ignoring case,
 * an id in the preselected list. A click on a check box toggles its item; in single selection mode
 * all items are cleared first. The whole list is then redrawn. getCheckedItems returns the checked
 * items in list order. Both lists passed in are stored by reference, so the flags set here change
 * the caller's own objects.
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

public class JobTypeAdapter extends RecyclerView.Adapter<JobTypeAdapter.ViewHolder> {
    private static final String TAG = "JobTypeAdapter";

    private Context mContext;
    private ArrayList<JobListingData.Jobtype_> mJobtypeArrayList = new ArrayList<>();
    private ArrayList<JobListingData.Jobtype_> mSelectedJobtypeArrayList = new ArrayList<>();
    boolean isSingleSelection = false;
    public JobTypeAdapter(Context context, ArrayList<JobListingData.Jobtype_> jobtypeArrayList,
                          ArrayList<JobListingData.Jobtype_> selectedJobtypeArrayList, boolean isSingleSelection)
    {
        this.mContext= context;
        this.mJobtypeArrayList= jobtypeArrayList;
        this.mSelectedJobtypeArrayList = selectedJobtypeArrayList;
        this.isSingleSelection = isSingleSelection;
        updateSelections();
    }

    /**
     * Compares every item with every preselected entry, so the cost is items times selections. It
     * only ever sets flags to true, so an item that was already checked stays checked. Only
     * ClassCastException is caught here; any other exception from the comparison reaches the
     * constructor.
     */
    private void updateSelections(){
        for(int i=0; i<mJobtypeArrayList.size();i++)
        {
            for(int j=0; j<mSelectedJobtypeArrayList.size(); j++)
            {
                try {
                    if (mJobtypeArrayList.get(i).getId().equalsIgnoreCase(mSelectedJobtypeArrayList.get(j).getId())) {
                        mJobtypeArrayList.get(i).setIsChecked(true);
                    }
                }catch (ClassCastException ignored){}
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_job_type,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        holder.mTxtJobTypeName.setText(mJobtypeArrayList.get(position).getTitle());
        // The tag holds the position at bind time; the click handler does not read it and uses
        // getLayoutPosition instead.
        holder.mCheckJobType.setTag(position);
        // Setting the check state on every bind makes a recycled row show its own item's flag
        // rather than the flag left over from its previous item.
        holder.mCheckJobType.setChecked(mJobtypeArrayList.get(position).isChecked());
    }

    @Override
    public int getItemCount() {
        return mJobtypeArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtJobTypeName)
        TextView mTxtJobTypeName ;
        @BindView(R.id.checkJobType)
        CheckBox mCheckJobType ;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // In single selection mode the clear runs before the toggle. Example: A is checked and
            // the user clicks B, so A is cleared and B becomes checked. Clicking A again instead
            // clears A, toggles it back to true, and A stays checked.
            mCheckJobType.setOnClickListener(view -> {
                if(isSingleSelection){
                    clearSelection();
                }
                int pos = getLayoutPosition();
                JobListingData.Jobtype_ jobtype = mJobtypeArrayList.get(pos);
                jobtype.setIsChecked(!jobtype.isChecked());
                mJobtypeArrayList.set(pos, jobtype);
                // A full refresh is needed because clearSelection may have changed rows other than
                // the clicked one.
                notifyDataSetChanged();
            });
        }
    }
    /**
     * Resets every item's flag to false. The set call stores the same object back at the same
     * index.
     */
    private void clearSelection(){
        for(int i = 0; i<mJobtypeArrayList.size(); i++){
            JobListingData.Jobtype_ filterData = mJobtypeArrayList.get(i);
            filterData.setIsChecked(false);
            mJobtypeArrayList.set(i,filterData);
        }
    }

    /**
     * Builds a new list on each call, so the caller can change it without touching the adapter's
     * list.
     */
    public ArrayList<JobListingData.Jobtype_> getCheckedItems() {
        ArrayList<JobListingData.Jobtype_> checkedItems = new ArrayList<>();
        for (int i = 0; i < mJobtypeArrayList.size(); i++) {
            if (mJobtypeArrayList.get(i).isChecked()) {
                checkedItems.add(mJobtypeArrayList.get(i));
            }
        }
        return checkedItems;
    }
}
