package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.repository.NetworkResult;

import vd.d_2;

/**
 * Remote feedback operations. Every result comes wrapped in NetworkResult.
 */
public interface FeedbackDataSource {
   Object submitFeedback(FeedbackRepository.FeedbackRequest request, d_2<? super NetworkResult<FeedbackRepository.FeedbackReceipt>> continuation);

   /**
    * getContact, updateContact, getFeedbackConversation and getScreenshot take a token.
    * listFeedbacks and the "my" feedback calls do not.
    */
   Object getContact(String token, d_2<? super NetworkResult<FeedbackRepository.FeedbackContactResponse>> continuation);

   Object updateContact(String token, FeedbackRepository.FeedbackContact contact, d_2<? super NetworkResult<FeedbackRepository.FeedbackContactResponse>> continuation);

   /**
    * No bounds on page or pageSize are declared here.
    */
   Object listFeedbacks(int page, int pageSize, d_2<? super NetworkResult<FeedbackRepository.FeedbackListPage>> continuation);

   Object getFeedbackConversation(String token, String feedbackId, int page, d_2<? super NetworkResult<FeedbackRepository.FeedbackConversation>> continuation);

   Object addMyFeedbackMessage(String feedbackId, FeedbackRepository.FeedbackMessageRequest request, d_2<? super NetworkResult<FeedbackRepository.FeedbackMutationResponse>> continuation);

   Object markMyFeedbackRead(String feedbackId, FeedbackRepository.FeedbackReadRequest request, d_2<? super NetworkResult<FeedbackRepository.FeedbackReadResponse>> continuation);

   Object resolveMyFeedback(String feedbackId, FeedbackRepository.FeedbackResolveRequest request, d_2<? super NetworkResult<FeedbackRepository.FeedbackSummary>> continuation);

   /**
    * Returns the screenshot as raw bytes.
    */
   Object getScreenshot(String token, String screenshotId, d_2<? super NetworkResult<byte[]>> continuation);
}
