// Stand-in for the ad SDK's download manager (an ad service is not rebuilt): it downloads nothing and
// only answers the ad type that a downloaded ad's header gives.
package com.cyleren.android.ads.common;

public class BaseManager
{
    private final int headerAdType;

    public BaseManager(int headerAdType)
    {
        this.headerAdType = headerAdType;
    }

    public int getHeaderAdType()
    {
        return headerAdType;
    }

    public interface AdDownloadListener
    {
        void onAdDownloaded(Object ad);
    }
}
