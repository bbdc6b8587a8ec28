// Stand-in for the DingXiang risk SDK (not served by any registry): the SDK's entry type, implemented by the repo's RiskSdkImpl.
package com.dx.mobile.risk;

import android.content.pm.PackageInfo;

import com.dx.mobile.risk.appcheck.RiskApp;

import java.util.Collection;

public abstract class RiskSdk {

    public abstract RiskApp getRiskApp(String appId);

    public abstract void setAllowPrivacyList(long privacyFlags) throws DXRiskErrorException;

    public abstract void updateAppList(Collection<PackageInfo> packageInfos) throws DXRiskErrorException;
}
