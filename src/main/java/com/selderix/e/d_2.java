package com.selderix.e;

import com.selderix.adresponse.CampaignActionDTO;
import com.selderix.adresponse.ProductMediaDTO;

/**
 * Listener of the native ad loader e_2 (the names are the SDK's own).
 */
public interface d_2 {
    /** A native product ad was loaded. */
    void a(ProductMediaDTO productMedia, CampaignActionDTO campaignAction);

    /** Loading a native ad failed. */
    void d();

    /** The impression could not be reported. */
    void e();

    /** The impression was reported. */
    void c();

    /** The click could not be reported. */
    void a();

    /** The click was reported. */
    void b();
}
