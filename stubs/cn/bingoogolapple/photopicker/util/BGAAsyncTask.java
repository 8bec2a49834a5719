/*
 * Stand-in for BGAPhotoPicker's BGAAsyncTask (cn.bingoogolapple:bga-photopicker >= 1.2, not
 * served): an AsyncTask that hands its result, or its cancellation, to a Callback on the main
 * thread.
 */
package cn.bingoogolapple.photopicker.util;

import android.os.AsyncTask;

public abstract class BGAAsyncTask<Params, Result> extends AsyncTask<Params, Void, Result> {

    private Callback<Result> callback;

    public BGAAsyncTask(Callback<Result> callback) {
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (callback != null) {
            callback.onPostExecute(result);
        }
    }

    @Override
    protected void onCancelled() {
        if (callback != null) {
            callback.onTaskCancelled();
        }
        callback = null;
    }

    public interface Callback<Result> {
        void onPostExecute(Result result);

        void onTaskCancelled();
    }
}
