/*
 * Collects form-validation checks and reports the first one that fails. Callers chain calls on
 * createBuilder; each check appends a message and a pass flag to the shared list, and getResult
 * scans the list in insertion order, copying the first failing entry's message into message and
 * setting check to false. The mobile, password and email checks add nothing for null or empty
 * input, so pair them with notEmpty to require a value; notEmpty and checkMatching always add an
 * entry. Nothing here clears list or resets check, so one instance keeps its entries across uses.
 */
package com.evvezo.e.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CheckModel {
    public       boolean      check = true;
    public       String       message;
    /**
     * Filled by the inner builder, which adds to this outer instance's list.
     */
    List<Model> list  = new ArrayList<>();
    public class Model{
              String message;
              boolean flag;
        public Model(String message,boolean flag){
            this.message=message;
            this.flag=flag;
        }
    }
    interface Builder{
        public CreateBuilder checkMobile(String s,String message);
        public CreateBuilder checkPassWord(String s,String message);
        public CreateBuilder checkEmail(String s,String message);
        public CreateBuilder notEmpty(String s,String message);
        public CreateBuilder checkMatching(String s1,String s2,String message);
        public CheckModel getResult();
    }

    /**
     * One builder per CheckModel; its results are written to this instance's check and message
     * fields.
     */
    public CreateBuilder createBuilder=new CreateBuilder();
    public class CreateBuilder implements Builder{

        /**
         * 电话
         * @param mobile
         * @return
         */
        @Override
        public CreateBuilder checkMobile(String mobile,String message) {
            // Empty or null input adds no entry, so it cannot make the result fail.
            if(mobile!=null&& !mobile.isEmpty()){
                boolean flag=CheckInputUtil.isPhoneNum(mobile);
                list.add(new Model(message,flag));
            }
            return this;
        }
        /**
         * 密码
         * @param passWord
         * @return
         */
        @Override
        public CreateBuilder checkPassWord(String passWord,String message) {
            if(passWord!=null&& !passWord.isEmpty()){
                boolean flag=CheckInputUtil.isPassWord(passWord);
                list.add(new Model(message,flag));
            }
            return this;
        }
        /**
         * 邮箱
         * @param email
         * @return
         */
        @Override
        public CreateBuilder checkEmail(String email,String message) {
            if(email!=null&& !email.isEmpty()){
                boolean flag=CheckInputUtil.isEmail(email);
                list.add(new Model(message,flag));
            }
            return this;
        }
        /**
         * 判断是否为空
         * @param s
         * @return
         */
        @Override
        public CreateBuilder notEmpty(String s,String message) {
            boolean flag=true;
            // Adds a failing entry for null or "" only; whitespace counts as non-empty.
            if(s==null||s.isEmpty()){
               flag=false;
            }
            list.add(new Model(message,flag));
            return this;
        }
        /**
         * 判断是否匹配
         * @param s1
         * @param s2
         * @return
         */
        @Override
        public CreateBuilder checkMatching(String s1, String s2,String message) {
            boolean flag=true;
            // If either string is null the entry passes; otherwise the comparison is exact and
            // case-sensitive.
            if(s1!=null&&s2!=null){
               flag=s2.equals(s1);
            }
            list.add(new Model(message,flag));
            return this;
        }
        @Override
        public CheckModel getResult() {
            // For example, notEmpty("", "A") followed by a failing checkMatching returns message
            // "A". With no failures, check stays true and message keeps its previous value.
            if(list.size()>0){
                for(Model m:list){
                    if(!m.flag){
                        check=m.flag;
                        message=m.message;
                        break;
                    }
                }
            };
            return CheckModel.this;
        };
    };

}
