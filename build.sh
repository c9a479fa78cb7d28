#!/bin/sh -e
mvn -q test-compile
m=~/.m2/repository
# aapt2 stable ids from R.java, so the linked resources keep its numbers
awk '/class [a-z]+ /{t=$5} /int/{printf "com.sellerex.books6607:%s/%s = 0x%x\n",t,$4,$6}' src/main/java/com/sellerex/books6607/R.java >target/ids
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I $m/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar --manifest src/main/AndroidManifest.xml --stable-ids target/ids -o target/app.ap_ target/res.zip
(cd target/test-classes && unzip -p $m/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar | jar x)
mvn test
