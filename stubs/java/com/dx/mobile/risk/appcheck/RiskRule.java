// Stand-in for the DingXiang risk SDK (not served by any registry): a risk rule (its rules come from the service, which is not here).
package com.dx.mobile.risk.appcheck;

final class RiskRule {
}
