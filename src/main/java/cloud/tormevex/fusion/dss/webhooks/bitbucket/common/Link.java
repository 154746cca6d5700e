package cloud.tormevex.fusion.dss.webhooks.bitbucket.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A Bitbucket link object, {"href": "https://..."}; the href is kept as a raw string.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Link {
  @JsonProperty("href")
  private final String href;

  /**
   * The href is neither checked nor parsed. A missing "href" gives null, which NON_NULL then
   * leaves out when the link is written.
   */
  @JsonCreator
  public Link(@JsonProperty("href") String href) {
    this.href = href;
  }

  public String getHref() {
    return href;
  }
}
