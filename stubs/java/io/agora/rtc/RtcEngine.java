/*
 * Stand-in for the Agora voice SDK: an engine with no audio device and no network. Joining and
 * leaving a channel are reported to the handler on the main looper; the mute and role settings and
 * the audio mixing (file, paused) are kept; every other call succeeds (returns 0) and does
 * nothing.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class RtcEngine {

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        // appId and context are ignored and nothing is thrown here, whereas Agora's create throws
        // when the engine fails to initialize.
        return new Engine(handler);
    }

    public abstract int joinChannel(String token, String channelName, String optionalInfo, int optionalUid);

    public abstract int leaveChannel();

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int setAudioProfile(int profile, int scenario);

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteAllRemoteAudioStreams(boolean muted);

    public abstract int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker);

    public abstract int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);

    public abstract int enableLastmileTest();

    public abstract int adjustPlaybackSignalVolume(int volume);

    public abstract int adjustAudioMixingVolume(int volume);

    public abstract int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle);

    public abstract int stopAudioMixing();

    public abstract int pauseAudioMixing();

    public abstract int resumeAudioMixing();

    public abstract int getAudioMixingCurrentPosition();

    public abstract int setAudioMixingPosition(int pos);

    /** Stand-in only, for the host to read back: the channel joined, null when none. */
    public abstract String channel();

    /** Stand-in only, for the host to read back: the local microphone is muted. */
    public abstract boolean localAudioMuted();

    /** Stand-in only, for the host to read back: the file mixed in (null when none), and whether it is paused. */
    public abstract String audioMixing();

    public abstract boolean audioMixingPaused();

    private static final class Engine extends RtcEngine {
        private final IRtcEngineEventHandler handler;
        private final Handler main = new Handler(Looper.getMainLooper());
        private String channel;
        private int uid;
        private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
        private boolean localAudioMuted;
        private boolean allRemoteAudioMuted;
        private String mixing;
        private boolean mixingPaused;

        Engine(IRtcEngineEventHandler handler) {
            this.handler = handler;
        }

        @Override
        public int joinChannel(String token, final String channelName, String optionalInfo, final int optionalUid) {
            channel = channelName;
            uid = optionalUid;
            if (handler != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A uid of 0 is reported as 0 here; Agora assigns and reports a nonzero
                        // uid.
                        handler.onJoinChannelSuccess(channelName, optionalUid, 0);
                    }
                });
            }
            return 0;
        }

        @Override
        public int leaveChannel() {
            channel = null;
            if (handler != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Empty stats here; Agora fills them for the session.
                        handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
                    }
                });
            }
            return 0;
        }

        @Override
        public int setChannelProfile(int profile) {
            return 0;
        }

        @Override
        public int setClientRole(int role) {
            clientRole = role;
            return 0;
        }

        @Override
        public int setAudioProfile(int profile, int scenario) {
            return 0;
        }

        @Override
        public int muteLocalAudioStream(boolean muted) {
            localAudioMuted = muted;
            return 0;
        }

        @Override
        public int muteAllRemoteAudioStreams(boolean muted) {
            allRemoteAudioMuted = muted;
            return 0;
        }

        @Override
        public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
            return 0;
        }

        @Override
        public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
            // No volume reports follow here; Agora then calls onAudioVolumeIndication at the given
            // interval.
            return 0;
        }

        @Override
        public int enableLastmileTest() {
            return 0;
        }

        @Override
        public int adjustPlaybackSignalVolume(int volume) {
            return 0;
        }

        @Override
        public int adjustAudioMixingVolume(int volume) {
            return 0;
        }

        @Override
        public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
            // onAudioMixingFinished is never called here; Agora calls it when the file has
            // finished playing.
            mixing = filePath;
            mixingPaused = false;
            return 0;
        }

        @Override
        public int stopAudioMixing() {
            mixing = null;
            return 0;
        }

        @Override
        public int pauseAudioMixing() {
            mixingPaused = true;
            return 0;
        }

        @Override
        public int resumeAudioMixing() {
            mixingPaused = false;
            return 0;
        }

        @Override
        public int getAudioMixingCurrentPosition() {
            // Always 0 here, and setAudioMixingPosition seeks nothing; Agora reports and sets the
            // playback position in milliseconds.
            return 0;
        }

        @Override
        public int setAudioMixingPosition(int pos) {
            return 0;
        }

        @Override
        public String channel() {
            return channel;
        }

        @Override
        public boolean localAudioMuted() {
            return localAudioMuted;
        }

        @Override
        public String audioMixing() {
            return mixing;
        }

        @Override
        public boolean audioMixingPaused() {
            return mixingPaused;
        }
    }
}
