// Stand-in for the vivo union SDK (a sign-in and billing service, not rebuilt here): the answer to a
// query for paid orders whose goods were not delivered.
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List<String> orderNumbers);
}
