/*
 * Turns lists of images and videos into the album list a picker shows. All items first go into one
 * list sorted newest first, which becomes a recent bucket; the videos form their own bucket; and
 * the images are grouped by bucketId. The buckets are then returned sorted by item count, largest
 * first.
 */
package app.media2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.model.MediaBucket;
import app.model.MediaItem;

public final class MediaGrouper {
    /**
     * Either list may be null or empty; with both empty the result is an empty list.
     */
    public static List<MediaBucket> groupBuckets(Context context, ArrayList<MediaItem> images, ArrayList<MediaItem> videos) {
        HashMap<Integer, MediaBucket> bucketHashMap = new HashMap<>();
        ArrayList<MediaItem> recentList = new ArrayList<>();
        if (images != null) {
            recentList.addAll(images);
        }    
        if (videos != null) {
            recentList.addAll(videos);
        }
        //按时间进行排序
        Collections.sort(recentList, new Comparator<MediaItem>() {
            @Override
            public final int compare(MediaItem item1, MediaItem item2) {
                long t1 = item1.dateTaken;
                long t2 = item2.dateTaken;
                if (t1 > t2) {
                    return -1;
                } else if (t1 < t2) {
                    return 1;
                }
                return 0;
            }
        });
        //生成"最近"bucket
        if (!recentList.isEmpty()) {
            // Since the list is sorted newest first, the cover is the path of the most recent
            // item.
            MediaBucket allBucket = new MediaBucket(context.getString(R.string.recentBucketName), recentList.get(0).path, recentList);
            bucketHashMap.put(-1, allBucket);
        }
        //生成"视频"bucket
        if (videos != null && !videos.isEmpty()) {
            // The caller's videos list becomes this bucket's items directly, and the cover is its
            // first element in input order, since only recentList was sorted.
            MediaBucket allBucket = new MediaBucket(context.getString(R.string.allVideoBucketName), videos.get(0).path, videos);
            bucketHashMap.put(-2, allBucket);
        }
        //生成其他bucket
        if (images != null && !images.isEmpty()) {
            for (MediaItem item : images) {
                // Unboxing the Integer field throws NullPointerException if an image has a null
                // bucketId.
                int bucketId = item.bucketId;
                MediaBucket bucket = bucketHashMap.get(bucketId);
                if (bucket == null) {
                    // The first image seen in a bucket supplies its name and cover path.
                    bucket = new MediaBucket(item.bucketName, item.path, new ArrayList<MediaItem>());
                }
                ArrayList<MediaItem> items = bucket.items;
                items.add(item);
                bucket.items = items;
                // The put is what adds a new bucket to the map; for later images it stores the
                // same object again.
                bucketHashMap.put(bucketId, bucket);
            }
        }
        //按总数量排序
        List<MediaBucket> bucketList = new ArrayList<>();
        for (Integer bucketId: bucketHashMap.keySet()) {
            bucketList.add(bucketHashMap.get(bucketId));
        }
        // Orders by item count, largest first. With three images in bucket 7 and two videos the
        // result is recent (5), bucket 7 (3), videos (2). Ties keep the map's iteration order.
        Collections.sort(bucketList, new Comparator<MediaBucket>() {
            @Override
            public final int compare(MediaBucket b1, MediaBucket b2) {
                int c1 = b1.items.size();
                int c2 = b2.items.size();
                if (c1 > c2) {
                    return -1;
                } else if (c1 < c2) {
                    return 1;
                }
                return 0;
            }
        });
        return bucketList;
    }
}
