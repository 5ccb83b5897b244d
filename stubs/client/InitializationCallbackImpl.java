// Stands in for Mobile Ads' initialization callback (not served) that InitializationCallbackStub
// hands the adapter statuses to.
package client;

import ads.internal.InitializationCallbackStub;

import java.util.List;

public class InitializationCallbackImpl extends InitializationCallbackStub {
    @Override
    public void onInitialized(List list) {
    }
}
