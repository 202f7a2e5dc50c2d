/*
 * Application subclass that stores itself in a static field when created and lazily builds shared
 * services on first request: an image loader, a preferences wrapper, a Gson instance and a
 * Retrofit client. Each getter builds its object once, caches it in a field and returns that same
 * object on later calls. The Retrofit client is built from a Gson passed in by the caller, usually
 * the one from getGson, and sends requests through an OkHttp client that adds headers and, in
 * debug builds, logs traffic.
 */
package dk.brimerel.ui;

import android.app.Application;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import dk.brimerel.BuildConfig;
import dk.brimerel.ui.rest.AddHeaderInterceptor;
import dk.brimerel.ui.utilities.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import shiva.joshi.common.utilities.PreferencesUtil;

public class ApplicationInit extends Application {

    /**
     * Set in onCreate, so it stays null until the platform has created the application.
     */
    private static ApplicationInit myApplication = null;

    private ImageLoader mImageLoader;
    private PreferencesUtil mPreferencesUtil;
    private Gson mGson;
    private Retrofit mRetrofitClient;
    private HttpLoggingInterceptor mHttpLoggingInterceptor;

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static synchronized ApplicationInit getMyApplicationInstance() {
        return myApplication;
    }

    /**
     * The first call configures the library-wide ImageLoader singleton, with memory and disk
     * caching as the default for every display, and keeps a reference to it.
     */
    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(defaultOptions).build();
            ImageLoader.getInstance().init(imageLoaderConfiguration);
            mImageLoader = ImageLoader.getInstance();
        }
        return mImageLoader;
    }

    /**
     * Goes through the static instance rather than this, so it needs onCreate to have run; the
     * preferences file name and mode come from Constants.
     */
    public PreferencesUtil getPreferencesUtil() {
        if (mPreferencesUtil == null) {
            mPreferencesUtil = new PreferencesUtil(getMyApplicationInstance().getSharedPreferences(Constants.PREFERENCE_NAME, Constants.PREFERENCE_MODE));
        }
        return mPreferencesUtil;
    }

    public Gson getGson() {
        if (mGson == null) {
            mGson = new GsonBuilder()
                    .enableComplexMapKeySerialization()
                    .excludeFieldsWithoutExposeAnnotation()
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                    .setPrettyPrinting()
                    .setVersion(1.0)
                    .setLenient()
                    .create();
        }
        return mGson;
    }

    /**
     * The gson argument is used only on the first call; later calls return the cached client even
     * if a different Gson is passed.
     */
    public Retrofit getRetrofitClient(Gson gson) {
        if (mRetrofitClient == null) {
            mHttpLoggingInterceptor = new HttpLoggingInterceptor();
            // Bodies and headers are logged in a debug build only.
            mHttpLoggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

            // Connect, read and write each wait up to two minutes before the call fails with a
            // timeout.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2, TimeUnit.MINUTES);

            httpClient.addInterceptor(new AddHeaderInterceptor());
            // Added after the header interceptor, so requests logged in a debug build already
            // include the added headers.
            httpClient.addInterceptor(mHttpLoggingInterceptor);

            OkHttpClient client = httpClient.build();

            // The system property crewportal.url points the app at another server, such as the
            // replacement server in stubs/ on this machine. Callbacks run on the main thread.
            mRetrofitClient = new Retrofit.Builder()
                    .baseUrl(System.getProperty("crewportal.url", "https://www.crewportal.example/"))
                    .client(client)
                    .callbackExecutor(ContextCompat.getMainExecutor(this))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return mRetrofitClient;
    }

    public Context getContext() {
        return this;
    }

}
