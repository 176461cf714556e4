/*
 * One grid entry holding the thumbnail and video values that VideoMain.get_data fills.
 */
package com.ixvoro.popular.videolucuindonesia;

public class VideoModel {
    String image_url;
    String video_url;
}
