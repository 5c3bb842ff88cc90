/*
 * Carries one progress value from the playback callback and, when run, pushes it into the editor's
 * timeline seek bar.
 */
package app.search.listeners;

import com.fentato.videobannerad.advideointromaker.activity.EditActivity;
import com.fentato.videobannerad.advideointromaker.timeline.TimelineSeekBar;

public class TimelineProgressRunnable implements Runnable
{
    public final EditActivity.PlaybackCallback parent;
    public final int progress;

    public TimelineProgressRunnable(EditActivity.PlaybackCallback parent, int progress)
    {
        this.parent = parent;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        TimelineSeekBar bar = parent.editActivity.timelineSeekBar;
        // When the bar is null, this progress value is dropped, not kept for later.
        if(bar != null)
        {
            bar.setProgress(progress);
        }
    }
}
