/*
 * Serializable final holder for the data carried by a deep link: channel data, a dashboard tab
 * index, a group invite request, a mini-app, a native post and two code strings. Any subset may be
 * filled, and each getter returns whatever its setter last stored.
 */
package acr.browser.lightning.model;

import com.content.channel.data.remote.model.dto.ChannelDataModel;

import java.io.Serializable;

/**
 * Final class with final accessors, so its behavior cannot be changed by subclassing.
 */
public final class DeepLinkModel implements Serializable {
    /**
     * Java serialization writes the referenced objects too, so each non-null object field must
     * hold a Serializable class or writing fails.
     */
    private ChannelDataModel channelData;
    /**
     * An int defaulting to 0, so an unset position is indistinguishable from position 0.
     */
    private int dashboardTabPosition;
    private JoinGroupFromInviteRequestDTO inviteRequestDTO;
    private MiniAppModel miniAppModel;
    private NativePostModel nativePostModel;
    private String rCode;
    private String refererId;

    public final ChannelDataModel getChannelData() {
        return channelData;
    }

    public final int getDashboardTabPosition() {
        return dashboardTabPosition;
    }

    public final JoinGroupFromInviteRequestDTO getInviteRequestDTO() {
        return inviteRequestDTO;
    }

    public final MiniAppModel getMiniAppModel() {
        return miniAppModel;
    }

    public final NativePostModel getNativePostModel() {
        return nativePostModel;
    }

    public final String getRCode() {
        return rCode;
    }

    public final String getRefererId() {
        return refererId;
    }

    public final void setChannelData(ChannelDataModel channelData) {
        this.channelData = channelData;
    }

    public final void setDashboardTabPosition(int dashboardTabPosition) {
        this.dashboardTabPosition = dashboardTabPosition;
    }

    public final void setInviteRequestDTO(JoinGroupFromInviteRequestDTO inviteRequestDTO) {
        this.inviteRequestDTO = inviteRequestDTO;
    }

    public final void setMiniAppModel(MiniAppModel miniAppModel) {
        this.miniAppModel = miniAppModel;
    }

    public final void setNativePostModel(NativePostModel nativePostModel) {
        this.nativePostModel = nativePostModel;
    }

    public final void setRCode(String rCode) {
        this.rCode = rCode;
    }

    public final void setRefererId(String refererId) {
        this.refererId = refererId;
    }
}
