// Stand-in for the ad SDK's task (an ad service is not rebuilt): it hands the work to
// android.os.AsyncTask, a(Object...) in the background, then a(Object) on the main thread.
package com.cyleren.android.ads.util;

public abstract class AsyncTask
{
    protected abstract Object a(Object... args);

    protected abstract void a(Object result);

    public final void execute(Object... params)
    {
        new android.os.AsyncTask<Object, Void, Object>()
        {
            @Override
            protected Object doInBackground(Object... args)
            {
                return AsyncTask.this.a(args);
            }

            @Override
            protected void onPostExecute(Object result)
            {
                AsyncTask.this.a(result);
            }
        }.execute(params);
    }
}
