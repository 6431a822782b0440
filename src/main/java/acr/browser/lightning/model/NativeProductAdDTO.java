/*
 * Pairs a campaign action with product media so that one native product ad can be passed around as
 * a single Serializable object. Both parts come from the adresponse library and stay null until
 * set.
 */
package acr.browser.lightning.model;

import com.selderix.adresponse.CampaignActionDTO;
import com.selderix.adresponse.ProductMediaDTO;

import java.io.Serializable;

public class NativeProductAdDTO implements Serializable {
    private CampaignActionDTO campaignActionDTO;
    private ProductMediaDTO productMediaDTO;

    public CampaignActionDTO getCampaignActionDTO() {
        return campaignActionDTO;
    }

    public ProductMediaDTO getProductMediaDTO() {
        return productMediaDTO;
    }

    public void setCampaignActionDTO(CampaignActionDTO campaignActionDTO) {
        this.campaignActionDTO = campaignActionDTO;
    }

    public void setProductMediaDTO(ProductMediaDTO productMediaDTO) {
        this.productMediaDTO = productMediaDTO;
    }
}
