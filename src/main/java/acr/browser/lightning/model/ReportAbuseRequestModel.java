package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * Body of POST Backend/rest/channels/report-abuse.
 */
public class ReportAbuseRequestModel implements Serializable {
}
