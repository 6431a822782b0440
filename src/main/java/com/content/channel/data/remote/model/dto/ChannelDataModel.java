package com.content.channel.data.remote.model.dto;

import java.io.Serializable;

/**
 * A channel deep link's CHANNEL_OBJ, parsed by Gson and carried in DeepLinkModel; the app reads
 * no field of it, only whether it is there.
 */
public class ChannelDataModel implements Serializable {
}
