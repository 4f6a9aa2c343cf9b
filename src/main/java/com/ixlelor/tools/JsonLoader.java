package com.ixlelor.tools;

import com.ixlelor.core.FqlPaySDK;

import org.json.JSONArray;

/**
 * Loads contacts on a background thread and reports them through the listener.
 */
public class JsonLoader {
    private ResultListener listener;

    public interface ResultListener {
        public void onResult(JSONArray jsonArray, boolean success);
    }

    /**
     * Returns this, so setListener(...).load() can be chained.
     */
    public JsonLoader setListener(ResultListener listener) {
        this.listener = listener;
        return this;
    }

    public void load() {
        // A new thread per load call. The listener is invoked on that worker thread, not the main
        // thread.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Asks ContactUtils for up to 1000 contacts using the SDK's app context.
                        JSONArray result = ContactUtils.getContacts(
                                FqlPaySDK.getAppContext(), 1000, true);

                        if (listener != null) {
                            // An empty array is reported as a failure, the same as null. The array
                            // itself is still passed through.
                            if (result != null && result.length() > 0) {
                                listener.onResult(result, true);
                            } else {
                                listener.onResult(result, false);
                            }
                        }
                    }
                }
        ).start();
    }
}
