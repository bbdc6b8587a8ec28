/*
 * Holds one order's full detail record as a flat set of nullable constructor properties, with no
 * behaviour of its own. Nested values such as work items, fee lists, images, payment, refund and
 * repair info sit in the listed DTO types. The record is passed whole and read field by field.
 * Almost every property is a read-only val, so the only state that can change after construction
 * is the receiver latitude and longitude pair.
 */
package com.belralor.csp.flutter.entity

import com.`as`.adt.data.TWDataInfo
import java.io.Serializable

/**
 * This is a plain class rather than a data class, so equality is by identity and there is no copy
 * or field-wise toString. No parameter has a default value, so every argument must be supplied,
 * even if only as null. Under Java serialization, an instance fails with NotSerializableException
 * if any non-null field holds an object whose class is not Serializable, including the Any-typed
 * oldnewRelateHead. Value types are mixed. Some amounts are Strings (payAmount, totalAmount) and
 * others are Doubles (price, serviceFee, realFee). Receiver coordinates are Doubles, while
 * take-location coordinates are Strings. Most flags are Int, so check the type before comparing or
 * doing arithmetic.
 */
class OrderDetail(
     val  acceptEndTime:Int?,
     val acceptStatus:String?, //接收状态
     val  acceptTime:String?,
     val  addServiceFee:String?, //加收物流费
     val  addServiceFeePayStatus:Int?,
     val  addedServiceSelected:List<CspAddedServiceApplyRecordDto>?,
     val  addedservices:List<CspAddedServiceApplyRecordDto>?,
     val  aesOrderNo:String?, //订单加密编号
     val aliReservationMsg:String?,
     val  allowPartPick:Int?,
     val  appointmentAgeing:Int?, //预约等候时效
     val appointmentCountDownTime:String?, //预约超时倒计时
     val  appointmentFlag:Int?, //是否已经预约
     val  appointmentMsg:String?,
     val  appointmentTag:Int?,
     val  appointmentTime:String?, //预约申请时间
     val  arriveDistance:Int?, //开始签到距离
     val  arriveExceptionFlag:Int?,
     val  arriveFlag:Int?, //上门状态
     val  bidTime:String?,
     val  bornFlag:Int?,
     val  brand:String?,
     val  businessLabelList:List<TWDataInfo>?,
     val  businessMode:String?, //机构开通的业务
     val  businessModeFlag:Int?,
     val  buyerRemark:String?,
     val  chargeTechnicalDto: ChargeTechnicalDto?,
     val  checkStatusStr:String?,
     val  checkItemFlag:Int?,
     val  closeDate:String?, //结案日期
     val  collectionAmount:Double?,
     val  collectionFlag:String?,
     val  collectionPayFlag:Int?,
     val  completeNum:Double?, //结案数量
     val  contractCustomerCode:String?, //合同客户编码
     val  contractCustomerName:String?, //合同客户名称
     val  createTime:String?, //订单创建时间
     val  csOrderStatus:Int?,
     val  cspWorkItemDtoList:List<CspWorkItemDto>?,
     val  signItemDtoList:List<SignItemDto>?,
     val  cspWorkServiceInfoDtoList:List<CspWorkServiceInfoDto>?,
     val  customerCode:String?,
     val  customerOrderNo:String?,
     val  deliverState:Int?, //签收状态
     val  deliverStateTag:Int?, //签收状态标签
     val  deliveryType:String?,
     val  detectionDate:String?, //检测日期
     val  detectionState:Int?,
     val  disclaimers:String?,
     val  displayFlag:Int?,
     val  distanceFrom:Double?,
     val  ditState:Int?,

     val  driverName:String?,
     val  driverTel:String?,
     val  ecmFlag:Int?,
     val  engineerPickQty:Int?,
     val  exceptionTag:Int?,
     val  exchangeGoodsFlag:Int?,
     val  expectArriveDate:String?,
     val  expectArriveTime:String?,
     val  finalSignPlanTime:String?,
     val  finishDate:String?, //订单完结时间
     val  finishRemark:String?, //完结备注
     val  firstNoticeAppointmentFlag:Int?,
     val  fixAmount:String?, //固定加收费用
     val  freightType:Int?, //运费类型
     val  handSignature:String?, //手签图片链接
     val  imgRemarkDtoList:List<ImgRemarkDto>?,
     val  imgUrl:List<CspAppImgDto>?,
     val  installImgList:List<ImgEntity>?,
     val  installMethod:String?,
     val  isConformInstall:Int?,
     val  jpOrderNo:String?,
     val  tsOrderNo:String?,
     val  logisticsArrive:String?,
     val  logisticsExpressNo:String?, //运单号
     val  logisticsStatus:Int?,
     val  logisticsStatusStr:String?,
     val  machineFlag:Int?,
     val  machineRemark:String?,
     val  machineTesting:Int?,
     val  maintainDate:String?,
     val  materialList:List<Map<String, String>>?,
     val  msgCodeCheck:Int?,
     val  networkAppointmentRemark:String?,
     val  newEvcSn:String?,
     val  arriveExceptionAuditFlag:Int?,
     val  arriveSubmitTips:String?,
     val  oldEvcSn:String?,
     val  oldnewCustomNo:String?,
     val  oldnewRelateHead:Any?,
     val  onlySendNotPack:Boolean?,
     val  orderMainImg:List<ImgEntity>?,
     val  orderMaterials:List<Map<String, String>>?,
     val  orderNo:String?,
     val  originalOrderNo:String?,
     val  orderSource:String?,
     val  orderSourcePlatform:String?,
     val  orderStatus:String?,
     val  packageDetailDtoList:List<PackageDetailDto>?,
     val  pay:PilePayVO?,
     val  payAmount:String?, //支付金额
     val  payedFeeList:List<FeeInfoDto>?,
     val  phoneslist:List<Phoneslist>?,
     val  preciseDeliveryFlag:Int?,
     val  price:Double?,
     val  productCategoryCode:String?,
     val  productCategoryType:Int?,
     val  prohibitOperationsFlag:Int?,
     val  projectClassify:String?,
     val  qualityTestStatus:Int?,
     val  realFee:Double?,
     val  receiverCityCode:String?,
     val  receiverCityName:String?,
     val  receiverDetailAddr:String?,
     var  receiverLat:Double?,
     var  receiverLng:Double?,
     val  receiverMobile:String?,
     val  receiverName:String?,
     val  receiverProvinceName:String?,
     val  receiverProvinceCode:String?,
     val  receiverDistrictName:String?,
     val  receiverDistrictCode:String?,
     val  refundId:Int?,
     val  refundImg:List<ImgEntity>?,
     val  refundInfo:CsOrderRefund?,
     val  rejectReason:String?,
     val  rejectedFlag:Int?,
     val  repairInfo:Repair?,
     val  returnWarehouseComitTime:String?,
     val  returnWarehousePictures:List<String>?,
     val  rjPickCancelFlag:Int?,
     val  scanMobile:String?,
     val  sceneToInstallFlag:Int?,
     val  secondArriveFlag:Int?,
     val  secondVisitApplyAmount:String?,
     val  secondVisitApplyFlag:Int?,
     val  secondVisitPayAmount:String?,
     val  sendCodeFlag:Int?,
     val  senderMobile:String?, //发货人电话
     val  senderName:String?, //发货人
     val  serviceCancelFlag:Int?,
     val  serviceFee:Double?, //增值服务费用
     val  serviceMethod:String?,
     val  serviceOrderNo:String?,
     val  serviceTime:String?, //上门时间
     val  serviceType:Int?,
     val  showMsg:String?,
     val  showOldNewMsg:String?,
     val  showPoMsg:String?,
     val  showVirtualPhone:Boolean?,
     val  signImgList:List<ImgEntity>?,
     val  signInGrayRang:Int?,
     val  sku:String?,
     val  snFlag:Boolean?,
     val  sourceOfOrder:String?,
     val  sourceSystem:String?,
     val  sourceSystemName:String?,
     val  systemSubsidy:String?,
     val  tag:String?,
     val  takeDetailAddress:String?,
     val  takeLocationLatitude:String?,
     val  takeLocationLongitude:String?,
     val  takeStatus:Int?, //取件状态
     val  takeTime:String?,
     val  tmallYpFlag:String?,
     val  torderTypeFlag:Int?,
     val  totalAmount:String?,
     val  totalPkgQty:Int?,
     val  tsFlag:String?,
     val  typeFlag:Int?,
     val  upperReceiverName:String?,
     val  userAddAmount:String?,
     val  userLevel:Int?,
     val  userRefuseFlag:Int?,
     val  userSignTime:String?,
     val  userSignType:Int?,
     val  userTakeTime:String?,
     val  valueAddedFlag:Int?,
     val  vehicleCard:String?,
     val  waitPayFeeList:List<FeeInfoDto>?,
     val  warehouseAddress:String?,
     val  warehouseContact:String?,
     val  warehouseContactPhone:String?,
     val  warrantyType:String?,
     val  waybillNo:String?,
     val  whCode:String?,
     val  whName:String?,
     val  workNo:String?,
     val  workSubNo:String?,
     val  workSource:String?,
     val  workSubState:Int?,
     val  workType:Int?,
     val  workTypeName:String?,
     val  xcxPayAmount:String?,
     val  xcxPayFlag:Int?,
) : Serializable
