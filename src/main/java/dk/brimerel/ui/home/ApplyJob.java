/*
 * Runs the job application screen. onCreate reads the job from the "jobParticular" extra, fills
 * the title texts, sets up the toolbar and asks for camera and storage permissions. Tapping the
 * photo card opens ImagePicker, whose result reaches onActivityResult and sets imgFile and uri.
 * Tapping apply checks the four fields and, if all pass, sends them with the job id and image
 * through JobListingServicesImpl behind a progress bar. On success the screen moves to
 * HomeActivity; on failure the reply message is shown in a dialog. The static helpers turn a
 * picked image into a Bitmap by choosing a source, downsampling to a minimum width and correcting
 * rotation.
 */
package dk.brimerel.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import dk.brimerel.R;
import dk.brimerel.ui.customToolBar.ToolbarLayout;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;
import dk.brimerel.ui.utilities.AppDialogs;
import dk.brimerel.ui.utilities.CustomProgressBar;
import dk.brimerel.ui.utilities.RealPathUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shiva.joshi.common.helpers.ChangeActivityHelper;

public class ApplyJob extends AppCompatActivity {


    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.edtName)
    EditText mEdtName;
    @BindView(R.id.edtMobile)
    EditText mEdtMobile;
    @BindView(R.id.edtEmail)
    EditText mEdtEmail;
    @BindView(R.id.edtMessage)
    EditText mEdtMessage;
    @BindView(R.id.btnApplyJob)
    Button mBtnApplyJob;

    @BindView(R.id.mTxtTitle)
    TextView mTxtTitle;
    @BindView(R.id.mTxtSubTitle)
    TextView mTxtSubTitle;
    @BindView(R.id.imgUser)
    ImageView imgUser;
    @BindView(R.id.cv_pic_image)
    CardView cv_pic_image;
    /**
     * Set only by checkIntent; init reads its title and job type, and applyJob its id, so the
     * activity needs a jobParticular extra holding a JobListingData.Job.
     */
    JobListingData.Job mJob;
    private ToolbarLayout mToolbarLayout;
    private JobListingServicesImpl mJobListingServices;
    private CustomProgressBar mCustomProgressBar;

    private static final String TEMP_IMAGE_NAME = "tempImage";
    private static final String TAG = "ImagePicker";
    private static final int DEFAULT_MIN_WIDTH_QUALITY = 400;
    AppDialogs appDialogs;
    /**
     * Both stay null until an image comes back with RESULT_OK, and applyJob passes them as they
     * are, so a request can go out with no image.
     */
    File imgFile = null;
    Uri uri = null;
    RealPathUtil realPathUtil = new RealPathUtil();


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView, since it looks up each bound id in the
        // inflated layout.
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        // checkIntent has to run before init, which dereferences mJob; setToolbar needs the
        // content view because ToolbarLayout finds R.id.toolbar through the activity.
        checkIntent();
        init();
        setToolbar();
        setCameraPermissions();
    }

    private void init() {

        toolbar.setBackground(getResources().getDrawable(R.drawable.head_btm_bg));
        mJobListingServices = new JobListingServicesImpl();
        mCustomProgressBar = new CustomProgressBar(ApplyJob.this);
        appDialogs = new AppDialogs(this);
        mTxtSubTitle.setText(mJob.getTitle());
        // With a job type titled Cleaning, the heading reads "Cleaning job:".
        mTxtTitle.setText(mJob.getJobtype().getTitle() + " job:");
        // The picker's result comes back through onActivityResult, which stores the resolved path
        // and shows the preview.
        cv_pic_image.setOnClickListener(view -> ImagePicker.Companion.with(this)
                .crop()                    //Crop image(Optional)
                .compress(1024)            //Final image size will be less than 1 MB(Optional)
                .maxResultSize(1080, 1080)    //Final image resolution will be less than 1080 x 1080(Optional)
                .start());
    }

    public void setToolbar() {
        mToolbarLayout = new ToolbarLayout(this);
        mToolbarLayout.setBackVisible(true);
        mToolbarLayout.setText(getResources().getString(R.string.apply_job_title));

        mToolbarLayout.setSettingsEnabled(false);
        mToolbarLayout.setToggleVisible(false);
        mToolbarLayout.setDeleteVisible(false);
        mToolbarLayout.setEditVisible(false);
    }

    public void checkIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mJob = (JobListingData.Job) bundle.getSerializable("jobParticular");
        }
    }

    /**
     * Both listener callbacks are empty, so the screen behaves the same whether the permissions
     * are granted or denied, and the picker can still be opened.
     */
    public void setCameraPermissions() {
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

            }
        }).check();
    }

    /**
     * Checks run in order and stop at the first failure, so one tap marks at most one field: with
     * an empty name and a bad email, only the name is flagged. A value made of spaces is not empty
     * and passes. The email must also match Patterns.EMAIL_ADDRESS, which needs a dot in the
     * domain part.
     */
    @OnClick(R.id.btnApplyJob)
    public void onViewClicked() {
        if (mEdtName.getText().toString().equalsIgnoreCase("")) {
            mEdtName.setError(getResources().getString(R.string.please_enter_name));
        } else if (mEdtMobile.getText().toString().equalsIgnoreCase("")) {
            mEdtMobile.setError(getResources().getString(R.string.please_enter_mobile));
        } else if (mEdtEmail.getText().toString().equalsIgnoreCase("") || !Patterns.EMAIL_ADDRESS.matcher(mEdtEmail.getText().toString()).matches()) {
            mEdtEmail.setError(getResources().getString(R.string.please_enter_valid_email));
        } else if (mEdtMessage.getText().toString().equalsIgnoreCase("")) {
            mEdtMessage.setError(getResources().getString(R.string.please_enter_message));
        } else {
            applyJob();
        }
    }

    private void applyJob() {
        Map<String, String> authMap = new HashMap<>();
        authMap.put("name", mEdtName.getText().toString());
        authMap.put("phonenumber", mEdtMobile.getText().toString());
        authMap.put("email", mEdtEmail.getText().toString());
        authMap.put("message", mEdtMessage.getText().toString());
        authMap.put("job_id", mJob.getId());

        String msName = mEdtName.getText().toString();
        String msEmail = mEdtEmail.getText().toString();
        String msPhone = mEdtMobile.getText().toString();
        String msMessage = mEdtMessage.getText().toString();
        String msJobID = mJob.getId();
        // The progress bar is shown before the request and hidden in the callback for both
        // outcomes, before the result is checked.
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.applyJob(handlerResponse -> {
            mCustomProgressBar.showHideProgressBar(false, null);
            if (handlerResponse.isExecuted()) {
                ChangeActivityHelper.changeActivity(ApplyJob.this, HomeActivity.class,true, true);
            } else {
                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok),handlerResponse.getMessage());
            }
        }, msName, msEmail, msPhone, msMessage, msJobID,imgFile,uri);
    }

    /**
     * The preview uses the original URI, while uri and imgFile are built from the resolved file
     * path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any request code is accepted, so every OK result reaching this activity is taken as a
        // picked image; a cancelled pick leaves the earlier image in place.
        if (resultCode == RESULT_OK) {
            Uri data = intent.getData();
            // Uri.parse on a plain file path gives a URI with no scheme that holds only the path.
            uri = Uri.parse(RealPathUtil.getRealPath(ApplyJob.this, intent.getData()));

            imgFile = new File(RealPathUtil.getRealPath(ApplyJob.this, intent.getData()));

            imgUser.setImageURI(data);
        }
    }

    /**
     * Takes the DATA column of the first row as the file path; a null cursor falls back to the
     * URI's own path, and an empty result gives null.
     */
    private String getRealPathFromURI(Uri contentUri) {

        Cursor cursor = getContentResolver().query(contentUri,
                null, // All columns
                null,       // WHERE clause; which rows to return (all rows)
                null,       // WHERE clause selection arguments (none)
                null); // Order-by clause (ascending by name)

        if (cursor == null) {
            return contentUri.getPath();
        } else {
            String path = cursor.moveToFirst()
                    ? cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) : null;
            cursor.close();

            return path;
        }
    }
    // ===============generate bitmap =====================

    public static Bitmap getImageFromResult(Context context, int resultCode,
                                            Intent imageReturnedIntent) {
        Log.d(TAG, "getImageFromResult, resultCode: " + resultCode);
        Bitmap bm = null;
        // Uses a fixed name in the external cache directory, so every call points at the same
        // file.
        File imageFile = getTempFile(context);
        if (resultCode == Activity.RESULT_OK) {
            Uri selectedImage;
            // Treated as a camera shot when no intent or data came back, or when the data names
            // the temp file; anything else is read from the returned URI.
            boolean isCamera = (imageReturnedIntent == null ||
                    imageReturnedIntent.getData() == null ||
                    imageReturnedIntent.getData().toString().contains(imageFile.toString()));
            if (isCamera) {     /** CAMERA **/
                selectedImage = Uri.fromFile(imageFile);
            } else {            /** ALBUM **/
                selectedImage = imageReturnedIntent.getData();
            }
            Log.d(TAG, "selectedImage: " + selectedImage);

            bm = getImageResized(context, selectedImage);
            int rotation = getRotation(context, selectedImage, isCamera);
            bm = rotate(bm, rotation);
        }
        // Null unless resultCode is RESULT_OK and the image can be opened.
        return bm;
    }


    private static File getTempFile(Context context) {
        File imageFile = new File(context.getExternalCacheDir(), TEMP_IMAGE_NAME);
        imageFile.getParentFile().mkdirs();
        return imageFile;
    }


    /**
     * Public and static, so a change affects every later resize; widths are in pixels.
     */
    public static int minWidthQuality = DEFAULT_MIN_WIDTH_QUALITY;
    private static Bitmap decodeBitmap(Context context, Uri theUri, int sampleSize) {
        Bitmap actuallyUsableBitmap = null;
        AssetFileDescriptor fileDescriptor = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory rounds the sample size down to a power of two, so 5 acts as 4 and 3 as 2;
        // a 4000-pixel-wide image decoded with 5 comes out about 1000 wide.
        options.inSampleSize = sampleSize;

        // Load an efficiently sampled image into memory
        try {
            fileDescriptor = context.getContentResolver().openAssetFileDescriptor(theUri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A URI that cannot be opened yields null, which getImageResized passes on at once.
            return null;
        }

        actuallyUsableBitmap = BitmapFactory.decodeFileDescriptor(
                fileDescriptor.getFileDescriptor(), null, options);
        try {
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d(TAG, options.inSampleSize + " sample method bitmap ... " +
                actuallyUsableBitmap.getWidth() + " " + actuallyUsableBitmap.getHeight());

        return actuallyUsableBitmap;
    }

    /**
     * Tries sample sizes 5, 3, 2 and 1, decoding the whole image each time, and keeps the first
     * result at least minWidthQuality wide. A 1200-pixel image gives 300 at size 5 and 600 at size
     * 3, so it stops there. An image under 400 pixels wide ends at size 1 anyway.
     */
    private static Bitmap getImageResized(Context context, Uri selectedImage) {
        Bitmap bm = null;
        int[] sampleSizes = new int[]{5, 3, 2, 1};
        int i = 0;
        do {
            bm = decodeBitmap(context, selectedImage, sampleSizes[i]);
            if (bm == null) return null;
            Log.d(TAG, "resizer: new bitmap width = " + bm.getWidth());
            i++;
        } while (bm.getWidth() < minWidthQuality && i < sampleSizes.length);
        return bm;
    }

    /**
     * Camera shots read EXIF from the file, while gallery picks ask MediaStore for its orientation
     * column; both give degrees, and 0 on failure.
     */
    private static int getRotation(Context context, Uri imageUri, boolean isCamera) {
        int rotation;
        if (isCamera) {
            rotation = getRotationFromCamera(context, imageUri);
        } else {
            rotation = getRotationFromGallery(context, imageUri);
        }
        Log.d(TAG, "Image rotation: " + rotation);
        return rotation;
    }

    private static int getRotationFromCamera(Context context, Uri imageFile) {
        int rotate = 0;
        try {

            context.getContentResolver().notifyChange(imageFile, null);
            // ExifInterface is given the URI's path, which names the file only for file URIs such
            // as the temp file.
            ExifInterface exif = new ExifInterface(imageFile.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations map to degrees; a normal, flipped, transposed or
            // missing orientation leaves 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Returns the MediaStore orientation of the first row, or 0 when the query gives no cursor,
     * has no rows or throws.
     */
    public static int getRotationFromGallery(Context context, Uri imageUri) {
        int result = 0;
        String[] columns = {MediaStore.Images.Media.ORIENTATION};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(imageUri, columns, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int orientationColumnIndex = cursor.getColumnIndex(columns[0]);
                result = cursor.getInt(orientationColumnIndex);
            }
        } catch (Exception e) {
            //Do nothing
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * A nonzero angle yields a new filtered bitmap, with width and height swapped for 90 or 270,
     * so 600 by 400 becomes 400 by 600; an angle of 0 returns the input bitmap itself.
     */
    private static Bitmap rotate(Bitmap bm, int rotation) {
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        }
        return bm;
    }
}
