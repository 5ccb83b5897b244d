/*
 * Binder interface for reading an ad response's id, mediation adapter class name, extras and
 * adapter responses.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import java.util.ArrayList;

public interface ResponseInfoInterface extends IInterface {
    Bundle getExtras();

    AdapterResponseInfo getAdapterResponse();

    String getResponseId();

    String getMediationAdapterClassName();

    ArrayList getAdapterResponses();
}
