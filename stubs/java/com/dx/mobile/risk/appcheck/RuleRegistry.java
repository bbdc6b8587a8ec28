// Stand-in for the DingXiang risk SDK (not served by any registry): the rules fetched from the risk service, which is not here, so there are none.
package com.dx.mobile.risk.appcheck;

import java.util.Collections;
import java.util.List;

final class RuleRegistry {

    static final List<RiskRule> rules = Collections.emptyList();

    private RuleRegistry() {
    }
}
