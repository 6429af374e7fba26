#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class paths and
# links the app's resources with theirs through Debian's aapt (R classes and target/res.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
rm -rf "$T/aar-x" "$GEN" && mkdir -p "$T/aar-x" "$GEN" "$T/classes" "$T/test-classes"
res_args=()
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  mkdir -p "$dir" && (cd "$dir" && jar xf "../../aar/$name.aar")
  # androidx.test's AARs come with Robolectric: test class path only
  case "$name" in monitor|espresso-*) out="$T/test-classes" test=1 ;; *) out="$T/classes" test= ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$out" && jar xf "$OLDPWD/$jar")
  done
  rm -f "$out"/META-INF/MANIFEST.MF "$out"/META-INF/*.SF "$out"/META-INF/*.RSA
  if [ -d "$dir/res" ] && [ -z "$test" ]; then
    # aapt 1 rejects <id name=".."/> and formats on android: attributes
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # these packages keep their own R$ classes in src/main/java (RecyclerView's R$styleable too)
    case "$pkg" in androidx.browser|androidx.coordinatorlayout) ;; *) packages+=("$pkg") ;; esac
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$GEN" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
  -I "$FRAMEWORK" -A src/main/assets -F "$T/res.ap_"
perl -0pi -e 's/    public static final class styleable \{.*?\n    \};?\n//s' "$GEN/androidx/recyclerview/R.java"
