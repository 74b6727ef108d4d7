/*
 * The callback through which MediaLoader delivers a filled MediaData, called once for each load.
 */
package tools.videoplayforiphone.com.media.listener;

import tools.videoplayforiphone.com.media.MediaData;

/**
 * Told on the main thread when MediaLoader has read the media store.
 */
public interface MediaDataListener
{
  void onDataLoaded(MediaData data);
}
