/*
 * Success callbacks for tasks that download, unzip or save fonts, images, form fields, server
 * fields and company information, plus sending device information and a general onSuccess. None of
 * the ten methods has a default body, so every implementer must define all of them even if it uses
 * only one. Five of them carry an isRecurse flag alongside the paths or URLs they report.
 */
package com.renlerex.feedback.interfaces;

import com.renlerex.feedback.data.fonts.FontTypeData;
import com.renlerex.feedback.data.images.ImageNameUrl;
import com.renlerex.feedback.data.images.Images;

import java.util.ArrayList;

public interface OnSuccessListner {
    void onSuccess();
    void onUnzipFontFileTaskSuccess(String strUri,String localPath,boolean isUnZipSuccess);
    void onDownloadImagesTaskSuccess(Images images, String strUri, String localPath, boolean isRecurse);
    void onDownloadFontFilesSuccess(FontTypeData fontType,String localPath,String mainServerPath);
    void onDownloadFormFieldsSuccess(String strUrl,String mainServerPath, String assetsFontPath,String localFontPath,boolean isRecurse);
    void onSendDeviceInfoTaskSuccess();
    void onDownloadServerFieldsTaskSuccess(String paraDestFolder, String accountName, boolean isRecurse);
    void onSaveImagesToSDCardTaskSuccess(String logoUrl,String savePath, ArrayList<ImageNameUrl> otherImageNameUrl,boolean isRecurse);
    void onDownloadCompInfoTaskSuccess(boolean isRecurse);
    void onSaveZipFontFileToSDcardTaskSuccess(ArrayList<String> isoCodes,String filePath,String savePath);
}
