/*
 * Runs DataLoader.load with the stored context on AsyncTask's background thread. Exceptions are
 * logged through AppHelper.logError and an OutOfMemoryError is dropped. onPostExecute does
 * nothing, so callers get no completion signal.
 */
package app.units;

import android.content.Context;
import android.os.AsyncTask;

import app.ads.AppHelper;
import app.data.DataLoader;

public class DataLoadTask extends AsyncTask<Void, Void, Void> {
    public Context context;

    public DataLoadTask(Context ctx) {
        this.context = ctx;
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            DataLoader.load(this.context);
        } catch (OutOfMemoryError ignore) {
        } catch (Exception ex) {
            AppHelper.logError(ex);
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
    }
}
