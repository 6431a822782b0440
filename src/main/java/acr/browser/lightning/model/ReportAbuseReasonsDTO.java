package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * One reporting reason from getContentReportingReasons, stored in LocalDB.
 */
public class ReportAbuseReasonsDTO implements Serializable {
}
